/*
 * Closes MainActivity whenever the broadcast it is registered for arrives; the received intent's
 * contents are ignored.
 */
package com.cytetor.solremex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

    final MainActivity activity;

    FinishReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
