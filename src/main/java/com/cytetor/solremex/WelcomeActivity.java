/*
 * Splash screen. onCreate starts WelcomeDownloadTask on a new thread when the stored
 * agentDownState flag is false. It starts a location request with address data through the Baidu
 * LocationClient and starts a WelcomeCountDownTimer. enterApp opens MainActivity when the
 * loginState preference is true, otherwise LoginActivity, and then finishes this screen.
 */
package com.cytetor.solremex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class WelcomeActivity extends Activity {

    public LocationClient locationClient = null;

    /**
     * Built in the field initializer, so it is bound to this instance before onCreate runs; onStop
     * unregisters it.
     */
    public BDLocationListener locationListener = new WelcomeLocationListener(this);

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    private String userLoginId;
    String cityName;
    String districtName;

    private boolean agentDownState = false;

    private WelcomeCountDownTimer splashTimer;

    final void enterApp() {
        if (prefs.getBoolean("loginState", false)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this,LoginActivity.class));
        }
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        prefs = getSharedPreferences(getString(R.string.sharedPref), this.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        agentDownState = prefs.getBoolean("agentDownState", false);
        if (!agentDownState) {
            new Thread(new WelcomeDownloadTask(this)).start();
        }

        userLoginId = prefs.getString("userLoginId", "");
        prefs = getSharedPreferences(getString(R.string.sharedPref), this.MODE_PRIVATE);
        prefs.getString("city", "");
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener( locationListener );    //注册监听函数

        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS on, and address and location description are requested so
        // results carry address data.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(false);

        locationClient.setLocOption(option);
        locationClient.start();

        splashTimer = new WelcomeCountDownTimer(this, this, 5000, 1000);
        splashTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from counting on after the activity is destroyed.
        splashTimer.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
    }
}
