/*
 * Copies the tapped popup entry into yearPlanTv and then closes the popup.
 */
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
        // This cast requires the popup's adapter to return String items.
        activity.yearPlanTv.setText((String) parent.getItemAtPosition(position));
        activity.dismissPopup();
    }
}
