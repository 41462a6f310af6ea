package com.cytetor.solremex;

import com.cytetor.solremex.utils.ApiClient;

import java.lang.ref.WeakReference;

 final class SessionClearRunnable implements Runnable {
    final WeakReference activityRef;
    SessionClearRunnable(WeakReference reference) {
        activityRef = reference;
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().syncCreatedPlans(((LoginActivity) activityRef.get()).getApplication())) {
            // do nothing
        }
    }
}
