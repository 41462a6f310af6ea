/*
 * Recharge screen that only sets the activity_recharge layout on top of BaseActivity and wires no
 * listeners.
 */
package com.cytetor.solremex;

import android.os.Bundle;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
    }
}
