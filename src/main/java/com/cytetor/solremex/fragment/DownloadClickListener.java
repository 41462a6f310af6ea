/*
 * Offline-download row handler. With no network it shows a toast and stops. On a non-WiFi
 * connection it opens the confirm dialog, and on WiFi it goes straight to loading the crop list.
 */
package com.cytetor.solremex.fragment;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

import com.cytetor.solremex.R;
import com.cytetor.solremex.utils.ApiClient;

class DownloadClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    DownloadClickListener(MyselfFragment myselfFragment) {
        this.owner = myselfFragment;
    }

    @Override
    public void onClick(View v) {
        if (!ApiClient.getInstance().isNetworkAvailable(owner.getActivity())){
            Toast.makeText(owner.getActivity(), owner.getString(R.string.not_network), Toast.LENGTH_LONG).show();
            return;
        }
        // 非 WiFi 网络先弹出提示框
        if (ConnectivityManager.TYPE_WIFI != ApiClient.getInstance().getNetworkType(owner.getActivity())){
            // The dialog's confirm button, NetDialogRetryListener, is what then calls loadCrops.
            owner.netDialog.show();
        }else{
            owner.loadCrops();
        }
    }
}
