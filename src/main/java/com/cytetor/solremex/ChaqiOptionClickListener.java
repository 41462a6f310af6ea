/*
 * Marks one crop-period option as chosen: its icon and text colour change, its text is shown in
 * the batch field and stored under "chaqi", and every other entry of the activity's cropViews is
 * reset to the unchecked look. Each option layout must hold an ImageView at child 0 and a TextView
 * at child 1.
 */
package com.cytetor.solremex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 点击茬期选项
 */

class ChaqiOptionClickListener implements View.OnClickListener {

    private final PlantplanActivity activity;
    private final int index;
    private final LinearLayout layout;

    ChaqiOptionClickListener(PlantplanActivity activity, LinearLayout layout, int index) {
        this.activity = activity;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ImageView iv = (ImageView) layout.getChildAt(0);
        iv.setImageResource(R.mipmap.check);
        //改变字体颜色
        TextView tv = (TextView) layout.getChildAt(1);
        tv.setTextColor(activity.getResources().getColor(R.color.bg_background));

        // PlantplanSubmitListener later checks this batch field for emptiness and looks its text
        // up by name.
        activity.batchTv.setText(tv.getText().toString());

        //数据持久化
        activity.prefsEditor.putString("chaqi", tv.getText().toString());
        activity.prefsEditor.commit();

        // The option at index is skipped, so layout must be the entry stored at that index for the
        // reset to leave it checked.
        for (int i = 0; i < activity.cropViews.size(); i++) {
            if (i != index) {
                LinearLayout otherLayout = (LinearLayout) activity.cropViews.get(i);
                ImageView otherIv = (ImageView) otherLayout.getChildAt(0);
                otherIv.setImageResource(R.mipmap.not_check);
                TextView otherTv = (TextView) otherLayout.getChildAt(1);
                otherTv.setTextColor(activity.getResources().getColor(R.color.plan_textcolor));
            }
        }
    }

}
