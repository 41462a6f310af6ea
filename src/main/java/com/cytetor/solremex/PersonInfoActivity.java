/*
 * Shows the signed-in user's name, masked phone number, address and avatar from shared
 * preferences. onCreate binds the views and prefs once, and onResume redraws the fields each time
 * the screen returns. The avatar is loaded through Glide into PersonInfoAvatarTarget. The edit
 * icon opens ChangePersonInfoActivity.
 */
package com.cytetor.solremex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytetor.solremex.widget.CircleImageView;

public class PersonInfoActivity extends BaseActivity {
    private ImageView backView;
    private TextView phoneText;
    private TextView addressText;
    private TextView nameText;
    private ImageView editButton;
    CircleImageView headView;

    private void loadHead(String faceUrl) {
        // The result goes to PersonInfoAvatarTarget with headView, so initViews must run first.
        Glide.with(PersonInfoActivity.this).load(faceUrl).asBitmap().centerCrop().placeholder(R.mipmap.my_head).error(R.mipmap.my_head)
                .into(new PersonInfoAvatarTarget(this, headView));
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nameText = (TextView) findViewById(R.id.myname);
        phoneText = (TextView) findViewById(R.id.mobile);
        addressText = (TextView) findViewById(R.id.myaddress);
        headView = (CircleImageView) findViewById(R.id.head);

        // Set here rather than at declaration, so it is ready before onResume calls showInfo.
        prefs = getSharedPreferences(getString(R.string.sharedPref), Context.MODE_PRIVATE);

        editButton = (ImageView) findViewById(R.id.changeinfo);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonInfoActivity.this, ChangePersonInfoActivity.class));
            }
        });
    }

    private void showInfo() {
        nameText.setText(prefs.getString("name", ""));

        String phone = prefs.getString("cellphone", "");
        // Characters 3–6 are replaced with phone_hide, e.g. in "13812345678" the "1234" is
        // hidden. A number shorter than 7 throws StringIndexOutOfBoundsException. An empty number
        // leaves phoneText unchanged.
        if (phone != null && !phone.equals("")) {
            phone = phone.substring(0, 3) + getString(R.string.phone_hide) + phone.substring(7);
            phoneText.setText(phone);
        }
        // Joins province, city, district and street with no separator; any missing part adds "".
        addressText.setText(prefs.getString("province", "") + prefs.getString("city", "") + prefs.getString("district", "") + prefs.getString("street", ""));

        //set head
        loadHead(prefs.getString("face", ""));
    }

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        initViews();
    }


    /**
     * Info is re-read on every resume, so edits made in ChangePersonInfoActivity show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showInfo();
    }

}
