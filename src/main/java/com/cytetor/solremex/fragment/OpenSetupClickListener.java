/*
 * Click handler that opens SetupActivity from the owning MyselfFragment with an explicit Intent.
 */
package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.view.View;

import com.cytetor.solremex.SetupActivity;

class OpenSetupClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    OpenSetupClickListener(MyselfFragment myselfFragment) {
        this.owner = myselfFragment;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner.getActivity(), SetupActivity.class));
    }
}
