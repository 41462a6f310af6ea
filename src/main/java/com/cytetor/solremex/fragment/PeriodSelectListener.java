/*
 * Click handler for one stubble row in the crop dialog, built like CropSelectListener. It checks
 * the tapped row, saves its text as stageLabel for DialogConfirmListener, and unchecks every other
 * row in chaqiViews.
 */
package com.cytetor.solremex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytetor.solremex.R;

class PeriodSelectListener implements View.OnClickListener {

    MainFragment planFragment;
    LinearLayout itemLayout;
    int position;

    PeriodSelectListener(MainFragment planFragment, LinearLayout itemLayout, int position) {
        this.planFragment = planFragment;
        this.itemLayout = itemLayout;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((ImageView) itemLayout.getChildAt(0)).setImageResource(R.mipmap.check);
        TextView periodNameText = ((TextView) itemLayout.getChildAt(1));
        periodNameText.setTextColor(planFragment.getResources().getColor(R.color.bg_background));
        planFragment.stageLabel = periodNameText.getText().toString();
        // Rows are matched by index, so position must equal this row's index in chaqiViews, or two
        // rows could both look checked.
        for (int i = 0; i < planFragment.chaqiViews.size(); i++) {
            if (i != position) {
                LinearLayout layout = (LinearLayout) planFragment.chaqiViews.get(i);
                ((ImageView) layout.getChildAt(0)).setImageResource(R.mipmap.not_check);
                ((TextView) layout.getChildAt(1)).setTextColor(planFragment.getResources().getColor(R.color.plan_textcolor));
            }
        }
    }
}
