/*
 * Click handler that opens PersonInfoActivity from the owning MyselfFragment with a plain explicit
 * Intent.
 */
package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.view.View;

import com.cytetor.solremex.PersonInfoActivity;

class OpenPersonInfoClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    OpenPersonInfoClickListener(MyselfFragment myselfFragment) {
        this.owner = myselfFragment;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner.getActivity(), PersonInfoActivity.class));
    }
}
