/*
 * Runs inside the request chain on the IO thread before the observer sees the result, so fetched
 * details are stored and their pictures requested before the detail screen opens.
 */
package com.cytetor.solremex.fragment;

import com.cytetor.solremex.entity.Detail;
import com.solremex.EntityDao;
import com.solremex.bean.FarmDetail;

import rx.functions.Action1;

class FarmDetailSaveAction implements Action1<Detail> {

        FarmDetailClickListener parent;

        FarmDetailSaveAction(FarmDetailClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void call(Detail detail) {
            // A null or empty SUCCESS list is skipped, so nothing is saved and no pictures are
            // requested.
            if (detail.getSUCCESS() != null && detail.getSUCCESS().size() > 0) {
                EntityDao<FarmDetail> farmDetailDao = EntityDao.getInstance(parent.holder.fragment.getActivity(),
                        FarmDetail.class);
                farmDetailDao.saveAll(detail.getSUCCESS());
                parent.holder.fragment.downloadMissingPictures(parent.cropId, detail.getSUCCESS());
            }
        }
}
