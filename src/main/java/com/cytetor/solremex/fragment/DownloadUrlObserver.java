/*
 * Rx observer for the offline-URL request. It parses the string reply as JSON and either shows the
 * server's failure text or opens DownloadActivity with the URLs. In every case it dismisses the
 * loading dialog that CropDownloadClickListener opened.
 */
package com.cytetor.solremex.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.cytetor.solremex.DownloadActivity;
import com.cytetor.solremex.R;
import com.cytetor.solremex.utils.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

class DownloadUrlObserver implements Observer {
    final CropDownloadClickListener owner;

    DownloadUrlObserver(CropDownloadClickListener owner){
        this.owner = owner;
    }

    /**
     * A FAIL key wins over SUCCESS. On SUCCESS its string goes to DownloadActivity as the
     * "offlineUrls" extra and the crop choice is cleared; with neither key only the dismiss below
     * runs.
     */
    public void handleDownloadResult(String urls){
        try {
            JSONObject jsonObject = new JSONObject(urls);
            if (jsonObject.has("FAIL")){
                Toast.makeText(owner.owner.getActivity(), jsonObject.getString("FAIL"), Toast.LENGTH_LONG).show();
            }else if (jsonObject.has("SUCCESS")){
                String offlineUrls = jsonObject.getString("SUCCESS");
                Intent i = new Intent(owner.owner.getActivity(), DownloadActivity.class);
                i.putExtra("offlineUrls", offlineUrls);
                owner.owner.startActivity(i);
                owner.owner.selectedCrop = null;
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only logged; the dismiss after the try still runs.
            e.printStackTrace();
        }
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(owner.owner.getActivity(), owner.owner.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Object o) {
        // Each emitted item is cast to String, so the request must emit strings.
        handleDownloadResult((String)o);
    }
}
