/*
 * Click handler on the main fragment's record tile: it starts MyRecordActivity from the fragment
 * with a plain startActivity and expects no result.
 */
package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.view.View;

import com.cytetor.solremex.MyRecordActivity;

class MyRecordListener implements View.OnClickListener {

    final MainFragment fragment;

    MyRecordListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MyRecordActivity.class);
        fragment.startActivity(intent);
    }
}
