/*
 * Main-thread subscriber for the detail request started by FarmDetailClickListener. It closes the
 * loading dialog on each outcome, then either opens the first SUCCESS entry or shows a toast.
 */
package com.cytetor.solremex.fragment;

import android.widget.Toast;

import com.cytetor.solremex.R;
import com.cytetor.solremex.entity.Detail;
import com.cytetor.solremex.utils.LoadingDialog;

import rx.Observer;

class FarmDetailObserver implements Observer<Detail> {

    FarmDetailClickListener parent;

    FarmDetailObserver(FarmDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Any error from the request chain lands here, including one thrown by the save action, and
     * the fixed network_error string is shown.
     */
    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(parent.holder.fragment.getActivity(),
                parent.holder.fragment.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Detail farmDetail) {
        // A FAIL text is shown as a toast, and nothing is opened.
        if (farmDetail.getFAIL() != null) {
            LoadingDialog.getInstance().dismiss();
            Toast.makeText(parent.holder.fragment.getActivity(),
                    farmDetail.getFAIL(), Toast.LENGTH_LONG).show();
            return;
        }
        LoadingDialog.getInstance().dismiss();
        parent.holder.fragment.openDetail(farmDetail.getSUCCESS().get(0).getId());
    }

}
