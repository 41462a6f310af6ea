/*
 * Handler owned by MainFragment: a message whose what is 0 shows a long toast on the fragment's
 * activity, and every other what passes through unhandled.
 */
package com.cytetor.solremex.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PlanFetchHandler extends Handler {

    final MainFragment fragment;

    PlanFetchHandler(MainFragment fragment) {
        // The no-argument constructor binds the handler to the Looper of the thread that creates
        // it.
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(fragment.getActivity(), "最新计划获取完毕", Toast.LENGTH_LONG)
                        .show();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
