/*
 * Base screen for the app's activities. onCreate records the display size in pixels into two
 * package-visible fields, then styles the status bar through applyStatusBarStyle. On API 19 and
 * above, the window is first made translucent behind the status bar. On every version, a
 * SystemBarHelper then shows a tint in the status_bar color.
 */
package com.cytetor.solremex;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.cytetor.solremex.widget.SystemBarHelper;

public class BaseActivity extends FragmentActivity {

    /**
     * Filled from DisplayMetrics in this class's onCreate; both stay zero until that has run.
     */
    int screenWidth;
    int screenHeight;

    public static void applyStatusBarStyle(BaseActivity activity) {
        // 设定状态栏的颜色，当版本大于4.4时
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        // 可以改变顶部状态栏的颜色（可选）
        SystemBarHelper tintManager = new SystemBarHelper(activity);
        // 激活状态栏
        tintManager.setStatusBarVisible(true);
        // 状态栏背景色
        tintManager.setStatusBarResource(R.color.status_bar);

    }
    /**
     * TargetApi(19) is required because FLAG_TRANSLUCENT_STATUS exists only from API 19; the only
     * caller checks the version first.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(BaseActivity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        if (on) {
            // OR sets the flag and AND-NOT clears just that bit, so the window's other flags are
            // kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Writing the params back is what makes the window apply the changed flags.
        win.setAttributes(winParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        applyStatusBarStyle(BaseActivity.this);
    }

}
