/*
 * Saves the place from a Baidu location fix to shared preferences. City and district are also kept
 * on WelcomeActivity, while province and street go only to preferences. activity.prefs is reopened
 * from the file named by R.string.sharedPref before editing.
 */
package com.cytetor.solremex;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Listener used to listen to the result of Baidu location SDK
 */
public class WelcomeLocationListener implements BDLocationListener {

    final WelcomeActivity activity;

    public WelcomeLocationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        activity.cityName = location.getCity();
        activity.districtName = location.getDistrict();
        String streetName = location.getStreet();
        location.getAddrStr();
        String provinceName = location.getProvince();
        activity.prefs = activity.getApplicationContext()
                                 .getSharedPreferences(activity.getString(R.string.sharedPref),
                                                       Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activity.prefs.edit();
        // Only empty strings are skipped, so that key keeps its earlier saved value; a null field
        // does not equal "" and still reaches putString.
        if (!"".equals(activity.cityName)) {
            editor.putString("city", activity.cityName);
        }
        if (!"".equals(activity.districtName)) {
            editor.putString("district", activity.districtName);
        }
        if (!"".equals(provinceName)) {
            editor.putString("province", provinceName);
        }
        if (!"".equals(streetName)) {
            editor.putString("street", streetName);
        }
        // commit writes all accepted keys together, synchronously, on the calling thread.
        editor.commit();
    }
}
