package com.cytetor.solremex.fragment;

import android.widget.Toast;

import com.cytetor.solremex.R;
import com.cytetor.solremex.entity.Ill;
import com.cytetor.solremex.utils.LoadingDialog;

import rx.Observer;

/**
 * Handles the reply to an illness delete. The loading dialog is dismissed on both the result path
 * and the error path.
 */
class IllnessDeleteObserver implements Observer {
    final IllnessClickListener owner;
    final int illnessId;

    IllnessDeleteObserver(IllnessClickListener o, int i){
        owner = o;
        illnessId = i;
    }

    public void handleResult(Ill ill){
        LoadingDialog.getInstance().dismiss();
        // A non-null FAIL text means the server refused, so the illness is kept and the text is
        // shown.
        if (ill.getFAIL() != null){
            Toast.makeText(owner.planFragment.getActivity(), ill.getFAIL(), Toast.LENGTH_LONG).show();
        }else {
            owner.planFragment.openMedicine(illnessId);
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
