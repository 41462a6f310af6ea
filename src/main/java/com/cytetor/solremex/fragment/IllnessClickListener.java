/*
 * Opens the medicine screen for the saved crop and the period shown in periodView. It resolves the
 * crop id and the period id from SQLite, then looks for stored Illness rows. With none, it shows a
 * loading dialog and fetches them from the server: IllnessSaveAction runs in the chain and
 * IllnessFetchObserver receives the result on the main thread. Otherwise it opens the medicine
 * screen directly.
 */
package com.cytetor.solremex.fragment;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;

import com.solremex.EntityDao;
import com.solremex.bean.Illness;
import com.solremex.dao.IllnessDao;
import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.utils.SqliteHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class IllnessClickListener implements View.OnClickListener {

    MainFragment planFragment;

    IllnessClickListener(MainFragment planFragment) {
        this.planFragment = planFragment;
    }

    @Override
    public void onClick(View view) {
        SqliteHelper helper = new SqliteHelper(planFragment.getContext());
        String sql = "select id from nsl_nzw where name=" +
                DatabaseUtils.sqlEscapeString(planFragment.prefs.getString("crop", ""));

        Cursor cursor = helper.query(sql);
        // If the saved crop name has no row, the tap does nothing; the same holds for an unknown
        // period below.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            int cropId = cursor.getInt(0);
            cursor.close();
            // The period label may carry a suffix in parentheses; only the name before it is looked up
            String periodText = planFragment.periodView.getText().toString();
            if (periodText.contains("(")) {
                // split keeps the text before the first '(', so "A(B)" becomes "A"; the
                // backslashes are needed because '(' opens a group in a regex.
                periodText = periodText.split("\\(")[0];
            }

            sql = "select id from nsl_period where name=" +
                    DatabaseUtils.sqlEscapeString(periodText) +
                    " and crop_id='" + cropId + "'";
            cursor = helper.query(sql);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                int periodId = cursor.getInt(0);
                EntityDao<Illness> illnessDao = EntityDao.getInstance(planFragment.getActivity(), Illness.class);
                // Stored illnesses are matched as MedicineActivity lists them: periods containing
                // the trimmed name.
                List<Illness> illnessList = illnessDao.query(IllnessDao.Properties.periods
                                .like("%" + periodText + "%"),
                        IllnessDao.Properties.cropId.eq(cropId));
                if (illnessList.size() <= 0) {
                    LoadingDialog.getInstance().show(planFragment.getActivity());
                    ApiClient.getInstance().getIllnessApi().getIllnesses(periodId, cropId).
                            doOnNext(new IllnessSaveAction(this)).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new IllnessFetchObserver(this, cropId));
                } else {
                    planFragment.openMedicine(cropId);
                }
            }
        }
        // A successful crop lookup already closed its cursor above, so here cursor is the period
        // query; if the crop lookup found nothing, it is still the crop cursor.
        if (cursor != null) {
            cursor.close();
        }
        helper.close();
    }

}
