/*
 * Click handler for one crop row in the crop dialog. It marks the tapped row as checked, stores
 * the row's text as the fragment's cropLabel, and unchecks every other row in cropViews. Each row
 * is a LinearLayout whose child 0 is the check icon and whose child 1 is the label.
 */
package com.cytetor.solremex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytetor.solremex.R;

class CropSelectListener implements View.OnClickListener {

    MainFragment planFragment;
    LinearLayout itemLayout;
    /**
     * Index of this row in cropViews; the reset loop skips it, so the row just checked keeps its
     * look.
     */
    int position;

    CropSelectListener(MainFragment planFragment, LinearLayout itemLayout, int position) {
        this.planFragment = planFragment;
        this.itemLayout = itemLayout;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((ImageView) itemLayout.getChildAt(0)).setImageResource(R.mipmap.check);
        TextView cropText = ((TextView) itemLayout.getChildAt(1));
        cropText.setTextColor(planFragment.getResources().getColor(R.color.bg_background));
        planFragment.cropLabel = cropText.getText().toString();
        // Reset every other crop option to the unchecked look
        for (int i = 0; i< planFragment.cropViews.size(); i++) {
            if (i != position) {
                LinearLayout layout = (LinearLayout) planFragment.cropViews.get(i);
                ((ImageView) layout.getChildAt(0)).setImageResource(R.mipmap.not_check);
                ((TextView) layout.getChildAt(1)).setTextColor(planFragment.getResources().getColor(R.color.plan_textcolor));
            }
        }
    }
}
