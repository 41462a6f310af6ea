/*
 * Settings screen. onCreate sets the layout, opens the shared preferences under the name in
 * R.string.sharedPref, and calls initViews. initViews gives the back button and the logout, about
 * and change-password rows each a listener built with this activity.
 */
package com.cytetor.solremex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.cytetor.solremex.widget.CustomDialog;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SetupActivity extends BaseActivity {

    /**
     * Package-private, like logoutDialog, so classes in this package can reach it through the
     * activity.
     */
    SharedPreferences prefs;
    CustomDialog logoutDialog;

    private ImageView backButton;
    private PercentRelativeLayout logoutLayout;
    private PercentRelativeLayout aboutLayout;
    private PercentRelativeLayout changePasswordLayout;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new SetupCloseClickListener(this));
        logoutLayout = (PercentRelativeLayout) findViewById(R.id.loginout);
        logoutLayout.setOnClickListener(new LogoutClickListener(this));
        aboutLayout = (PercentRelativeLayout) findViewById(R.id.about);
        aboutLayout.setOnClickListener(new SetupAboutClickListener(this));
        changePasswordLayout = (PercentRelativeLayout) findViewById(R.id.changePassword);
        changePasswordLayout.setOnClickListener(new SetupChangePasswordClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        prefs = getSharedPreferences(getString(R.string.sharedPref), this.MODE_PRIVATE);
        initViews();
    }
}
