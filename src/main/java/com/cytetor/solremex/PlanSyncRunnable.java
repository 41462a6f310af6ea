/*
 * Uploads created plans from a background thread, using the application object taken from the
 * LoginActivity at construction. The sync result is not acted on.
 */
package com.cytetor.solremex;

import android.app.Application;

import com.cytetor.solremex.utils.ApiClient;

import java.lang.ref.WeakReference;

 final class PlanSyncRunnable implements Runnable {
    final WeakReference activityRef;
    private final Application application;
    PlanSyncRunnable(WeakReference reference) {
        activityRef = reference;
        // The reference must hold a LoginActivity when this is constructed, or the cast fails.
        // Because the application is kept, run no longer needs the activity.
        application = ((LoginActivity) reference.get()).getApplication();
    }

    @Override
    public void run() {
        if (ApiClient.getInstance().syncCreatedPlans(application)) {
            // do nothing
        }
    }
}
