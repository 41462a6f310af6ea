package com.cytetor.solremex.fragment;

import android.widget.Toast;

import com.cytetor.solremex.R;
import com.cytetor.solremex.entity.Ill;
import com.cytetor.solremex.utils.LoadingDialog;

import rx.Observer;

/**
 * Handles the reply to an illness fetch. The loading dialog is dismissed on both the result path
 * and the error path.
 */
class IllnessFetchObserver implements Observer {
    final IllnessClickListener owner;
    final int cropId;

    IllnessFetchObserver(IllnessClickListener owner, int cropId){
        this.owner = owner;
        this.cropId = cropId;
    }

    public void handleResult(Ill ill){
        LoadingDialog.getInstance().dismiss();
        // A non-null FAIL text means the server refused, so the text is shown and the medicine
        // screen stays closed.
        if (ill.getFAIL() != null){
            Toast.makeText(owner.planFragment.getActivity(), ill.getFAIL(), Toast.LENGTH_LONG).show();
        }else {
            owner.planFragment.openMedicine(cropId);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LoadingDialog.getInstance().dismiss();
        Toast.makeText(owner.planFragment.getActivity(), owner.planFragment.getString(R.string.network_error),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Object o) {
        // Any item that is not an Ill throws ClassCastException here.
        handleResult((Ill)o);
    }
}
