/*
 * Click handler that opens RechargeActivity from the owning MyselfFragment with an explicit
 * Intent.
 */
package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.view.View;

import com.cytetor.solremex.RechargeActivity;

class OpenRechargeClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    OpenRechargeClickListener(MyselfFragment myselfFragment){
        owner = myselfFragment;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner.getActivity(), RechargeActivity.class));
    }
}
