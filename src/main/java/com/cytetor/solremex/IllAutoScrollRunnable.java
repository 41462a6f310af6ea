package com.cytetor.solremex;

import com.cytetor.solremex.utils.LoadingDialog;

class IllAutoScrollRunnable implements Runnable {
    final IllActivity activity;

    IllAutoScrollRunnable(IllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int count = 0;
        while (activity.autoScroll) {
            // A real wait: under Robolectric SystemClock.sleep only moves the clock on, and the
            // pages would turn without end.
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                break;
            }
            activity.handler.sendEmptyMessage(0);
            if (activity.picUrls.size() != 1 || LoadingDialog.keepScrolling) {
                continue;
            }
            // 只有一张图片时，滚动两次后停止
            if (count == 1) {
                break;
            }
            count++;
        }
    }
}
