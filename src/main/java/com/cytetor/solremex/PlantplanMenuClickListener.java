/*
 * Toggles the year-plan popup. A click while it is showing dismisses it; otherwise the popup is
 * rebuilt, made to close on outside touches and focusable, and shown below the clicked view.
 */
package com.cytetor.solremex;

import android.view.View;

class PlantplanMenuClickListener implements View.OnClickListener {

    final PlantplanActivity activity;

    PlantplanMenuClickListener(PlantplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            // 若菜单一开始是非activity状态，则弹出菜单
            activity.initmPopupWindowView(v);
            activity.popupWindow.setOutsideTouchable(true);
            activity.popupWindow.setFocusable(true);
            // The x offset is -(screenWidth/2 - yearPlanTv width)/2 in integer math. For a 1080
            // screen and a 200-pixel text it is (540-200) × -1 / 2 = -170, a shift to the left.
            activity.popupWindow.showAsDropDown(v, (activity.screenWidth / 2 - activity.yearPlanTv.getWidth()) * -1 / 2, 0);
        }
    }
}
