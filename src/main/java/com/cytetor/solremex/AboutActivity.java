/*
 * Shows the about screen and closes it when the back image is tapped, through an
 * AboutFinishListener bound to this activity.
 */
package com.cytetor.solremex;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new AboutFinishListener(this));
    }
}
