/*
 * Makes a list of agent rows act as one choice: tapping a row checks its icon, stores its label
 * text as the activity's selectedAgent, and unchecks every other row in agentViews.
 */
package com.cytetor.solremex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AgentOptionClickListener implements View.OnClickListener {

    private final RegisterActivity activity;
    private final int index;
    private final LinearLayout layout;

    AgentOptionClickListener(RegisterActivity activity, LinearLayout layout, int index) {
        this.activity = activity;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Each row must hold its check ImageView as child 0 and its label TextView as child 1. The
        // index must be this row's position in agentViews, because the loop skips only that
        // position.
        ImageView iv = (ImageView) layout.getChildAt(0);
        iv.setImageResource(R.mipmap.check);

        TextView tv = (TextView) layout.getChildAt(1);
        this.activity.selectedAgent = tv.getText().toString();

        for (int i = 0; i < this.activity.agentViews.size(); i++) {
            if (i != index) {
                LinearLayout otherLayout = (LinearLayout) this.activity.agentViews.get(i);
                ImageView otherIv = (ImageView) otherLayout.getChildAt(0);
                otherIv.setImageResource(R.mipmap.not_check);
            }
        }
    }
}
