/*
 * Closes the price screen's popup when the back key arrives, and consumes the key so the screen
 * itself does not handle it.
 */
package com.cytetor.solremex;

import android.view.KeyEvent;
import android.view.View;

/**
 * 按返回键,隐藏popupWindow
 */
class PriceBackKeyListener implements View.OnKeyListener {

    private final PriceActivity activity;

    PriceBackKeyListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so both press and release call dismissPopup.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.dismissPopup();
            return true;
        } else {
            return false;
        }
    }
}
