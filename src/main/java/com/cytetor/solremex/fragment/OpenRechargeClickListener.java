package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.view.View;

import com.cytetor.solremex.RechargeActivity;

/**
 * Hands the fragment an intent that targets RechargeActivity.
 */
class OpenRechargeClickListener implements View.OnClickListener {
    final MyselfFragment o;

    OpenRechargeClickListener(MyselfFragment myselfFragment){
        o = myselfFragment;
    }

    @Override
    public void onClick(View v) {
        o.startActivity(new Intent(o.getActivity(), RechargeActivity.class));
    }
}
