/*
 * Opens the delete confirmation for one plan: on each click it rebinds the shared dialog's yes and
 * no buttons to listeners that carry this planId, then shows the dialog.
 */
package com.cytetor.solremex.fragment;

import android.view.View;
import android.widget.Button;

import com.cytetor.solremex.R;

class ConfirmDialogListener implements View.OnClickListener {

    final int planId;

    final OrderFragment fragment;

    ConfirmDialogListener(OrderFragment orderFragment, int planId) {
        this.fragment = orderFragment;
        this.planId = planId;
    }

    @Override
    public void onClick(View v) {
        Button yesButton = (Button) fragment.planDialogView.findViewById(R.id.yesButton);
        Button noButton = (Button) fragment.planDialogView.findViewById(R.id.noButton);

        // setOnClickListener replaces any earlier listener, so the yes button always acts on the
        // plan whose row was clicked last.
        yesButton.setOnClickListener(new DeletePlanListener(this));

        noButton.setOnClickListener(new CancelDialogListener(this));
        fragment.planDialog.show();
    }
}
