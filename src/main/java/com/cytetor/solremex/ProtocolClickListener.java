/*
 * Opens ProtocolActivity from RegisterActivity without finishing it, so the registration screen
 * stays underneath.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.view.View;

class ProtocolClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    ProtocolClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ProtocolActivity.class));
    }

}
