package com.cytetor.solremex;

import android.view.View;
import android.widget.AdapterView;

class PlantplanItemClickListener implements AdapterView.OnItemClickListener {

    final PlantplanActivity activity;

    PlantplanItemClickListener(PlantplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Any item tap only closes the popup; the tapped position is not used here.
        activity.dismissPopup();
    }
}
