/*
 * Click handler that opens PlantplanActivity from the owning MainFragment with an explicit Intent.
 */
package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.view.View;

import com.cytetor.solremex.PlantplanActivity;

class OpenPlanClickListener implements View.OnClickListener {
    final MainFragment owner;

    OpenPlanClickListener(MainFragment mainFragment) {
        owner = mainFragment;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner.getActivity(), PlantplanActivity.class));
    }
}
