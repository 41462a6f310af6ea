/*
 * Click handler on the main fragment's calendar icon: it starts CalendarActivity from the
 * fragment's activity with a plain startActivity, so no result is returned.
 */
package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.view.View;

import com.cytetor.solremex.CalendarActivity;

class CalendarListener implements View.OnClickListener {

    final MainFragment fragment;

    CalendarListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CalendarActivity.class);
        fragment.startActivity(intent);
    }
}
