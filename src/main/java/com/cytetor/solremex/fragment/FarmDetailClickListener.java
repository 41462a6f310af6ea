/*
 * Handles a tap on a day-plan item that opens a farm-work detail. On a local hit, it opens the
 * first stored row and asks the fragment to fetch any missing pictures. On a miss, it shows a
 * loading dialog and calls the detail API on an IO thread. FarmDetailSaveAction stores the result
 * in that chain, and FarmDetailObserver then opens it or reports the failure on the main thread.
 */
package com.cytetor.solremex.fragment;

import android.view.View;

import com.solremex.EntityDao;
import com.solremex.bean.FarmDetail;
import com.solremex.dao.FarmDetailDao;
import com.cytetor.solremex.entity.Detail;
import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opens the detail for one cropId, operationType and phase. Stored rows are read first, and the
 * server is asked only when none match.
 */
class FarmDetailClickListener implements View.OnClickListener {

    /**
     * Loader whose fragment supplies the activity for DAO access and opens the detail; the save
     * action and the observer reach it through this field.
     */
    DayPlanLoader holder;
    int cropId;
    String operationType;
    String phase;

    FarmDetailClickListener(DayPlanLoader loader, int cropId, String operationType, String phase) {
        this.holder = loader;
        this.cropId = cropId;
        this.operationType = operationType;
        this.phase = phase;
    }

    @Override
    public void onClick(View view) {
        EntityDao<FarmDetail> farmDetailDao = EntityDao.getInstance(holder.fragment.getActivity(), FarmDetail.class);
        List<FarmDetail> farmList = farmDetailDao.query(FarmDetailDao.Properties.cropId.eq(cropId),
                FarmDetailDao.Properties.operationType.eq(operationType), FarmDetailDao.Properties.phaseCode.eq(phase));
        // Use the locally stored details when present, otherwise fetch them from the server
        if (farmList.size() > 0) {
            holder.fragment.openDetail(farmList.get(0).getId());
            holder.fragment.downloadMissingPictures(cropId, farmList);
        } else {
            LoadingDialog.getInstance().show(holder.fragment.getActivity());
            Observable<Detail> farmObservable = ApiClient.getInstance().getFarmApi().
                    getFarmDetail(cropId, operationType, phase);
            farmObservable.doOnNext(new FarmDetailSaveAction(this)).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new FarmDetailObserver(this));
        }
    }

}
