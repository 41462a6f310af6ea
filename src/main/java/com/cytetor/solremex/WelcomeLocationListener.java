package com.cytetor.solremex;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.d_2;
import com.baidu.location.g_2;

/**
 * Listener used to listen to the result of Baidu location SDK
 */
public class WelcomeLocationListener implements g_2 {

    final WelcomeActivity activity;

    public WelcomeLocationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2 location) {
        activity.cityName = location.k();
        activity.districtName = location.l();
        String streetName = location.m();
        location.i();
        String provinceName = location.j();
        activity.prefs = activity.getApplicationContext()
                                 .getSharedPreferences(activity.getString(R.string.sharedPref),
                                                       Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activity.prefs.edit();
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
        editor.commit();
    }
}
