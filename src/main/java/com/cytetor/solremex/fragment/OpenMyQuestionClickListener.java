/*
 * Click handler that opens MyQuestionActivity from the owning MyselfFragment with a plain explicit
 * Intent.
 */
package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.view.View;

import com.cytetor.solremex.MyQuestionActivity;

class OpenMyQuestionClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    OpenMyQuestionClickListener(MyselfFragment myselfFragment) {
        this.owner = myselfFragment;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner.getActivity(), MyQuestionActivity.class));
    }
}
