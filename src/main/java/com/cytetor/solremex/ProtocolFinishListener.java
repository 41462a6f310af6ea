/*
 * Closes the protocol screen when the attached view is tapped.
 */
package com.cytetor.solremex;

import android.view.View;

class ProtocolFinishListener implements View.OnClickListener {

    private final ProtocolActivity activity;

    ProtocolFinishListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
