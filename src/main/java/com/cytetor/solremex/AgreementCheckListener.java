/*
 * Keeps the register button of RegisterActivity in step with the agreement checkbox by changing
 * its background drawable and its clickable flag together.
 */
package com.cytetor.solremex;

import android.widget.CompoundButton;

/**
 * Check listener is used to handle the change of agreement checkbox
 */
class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    AgreementCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked selects the active background and makes the button clickable; unchecked selects
        // the hint background and turns clickability off.
        if (isChecked) {
            activity.registerButton
                    .setBackgroundResource(R.drawable.corners_bg_answer);
            activity.registerButton.setClickable(true);
        } else {
            activity.registerButton
                    .setBackgroundResource(R.drawable.corners_bg_answer_hint);
            activity.registerButton.setClickable(false);
        }
    }
}
