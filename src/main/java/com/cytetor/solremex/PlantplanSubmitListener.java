/*
 * Validates the plan form, saves its values to preferences, and resolves the chosen crop and
 * crop-period names to ids from SQLite. It then starts PlantplanDataTask to build the plan. A
 * second thread waits for that task and then, on the UI thread, either reports a network error and
 * re-enables submit or closes the screen. The preference flags cleared here and set by the task
 * are the only signal passed between the two threads.
 */
package com.cytetor.solremex;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.cytetor.solremex.utils.SqliteHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

/**
 * 点击提交按钮listener
 */
class PlantplanSubmitListener implements View.OnClickListener {

    final PlantplanActivity activity;

    PlantplanSubmitListener(PlantplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Only seed choice 1 needs both dates: each must parse, and the planting date must fall
        // after the sowing date.
        if (activity.seedChoice == 1) {
            Calendar calSeedTime = Calendar.getInstance(Locale.getDefault());
            Calendar calPlantTime = Calendar.getInstance(Locale.getDefault());
            try {
                calPlantTime.setTime(activity.dateFormatter.parse(activity.timeEdit.getText().toString()));
                calSeedTime.setTime(activity.dateFormatter.parse(activity.seedTimeEdit.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(activity.getApplication(), "请选择定植时间和播种时间", Toast.LENGTH_LONG).show();
                return;
            }
            // compareTo returns zero or less when planting falls on or before sowing, so equal
            // times are rejected as well.
            if (calPlantTime.compareTo(calSeedTime) <= 0) {
                Toast.makeText(activity.getApplication(), "播种时间必须早于定植时间，请重新选择", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // If the crop field still shows its prompt text, no crop was picked.
        if (activity.cropsTv.getText().toString().equals("请选择农作物")) {
            Toast.makeText(activity.getApplication(), "请选择农作物", Toast.LENGTH_LONG).show();
            return;
        } else if (activity.batchTv.getText().toString().equals("")) {
            Toast.makeText(activity.getApplication(), "请选择农作物茬期", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity.getApplication(), "正在生成种植计划，请等待", Toast.LENGTH_LONG).show();

        // Empty date fields are stored as null rather than as empty strings.
        activity.prefsEditor.putString("plantTime", activity.timeEdit.getText().toString().equals("") ? null : activity.timeEdit.getText().toString());
        activity.prefsEditor.putString("seedTime", !activity.seedTimeEdit.getText().toString().equals("") ? activity.seedTimeEdit.getText().toString() : null);
        activity.prefsEditor.putString("crop", activity.cropsTv.getText().toString());


        SqliteHelper sqliteHelper = new SqliteHelper(activity.getApplication());
        // 名称中的单引号需转义
        Cursor nzwCursor = sqliteHelper.query("select id from nsl_nzw where name='" + activity.cropsTv.getText().toString().replace("'", "''") + "'");
        nzwCursor.moveToNext();
        String nzwId = "" + nzwCursor.getInt(0);
        nzwCursor.close();

        // The crop-period id is read as a string and handed to PlantplanDataTask.
        Cursor chaqiCursor = sqliteHelper.query("select id from nsl_chaqi where name='" + activity.batchTv.getText().toString().replace("'", "''") + "'");
        chaqiCursor.moveToNext();
        String chaqiId = chaqiCursor.getString(0);

        chaqiCursor.close();
        sqliteHelper.close();
        activity.prefsEditor.putString("cropId", nzwId);
        // A plan made before left both flags set: they tell of this plan only once cleared.
        activity.prefsEditor.putBoolean("zzjhDownState", false).putBoolean("baseDownState", false);
        activity.prefsEditor.commit();

        //生成种植计划
        final Thread planThread = new Thread(new PlantplanDataTask(this, chaqiId));
        planThread.start();

        // The wait runs off the UI thread, and what follows the download back on it; submit stays
        // off until then.
        v.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // join returns once the download thread ends, whatever its outcome; an
                    // interruption falls through to the same check.
                    planThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both flags must be true, so a failed plan creation or base sync shows a
                        // network error and lets the user submit again.
                        activity.downloaded = activity.prefs.getBoolean("zzjhDownState", false) && activity.prefs.getBoolean("baseDownState", false);
                        if (!activity.downloaded) {
                            Toast.makeText(activity.getApplication(), R.string.network_error, Toast.LENGTH_LONG).show();
                            v.setEnabled(true);
                            return;
                        }

                        Toast.makeText(activity.getApplication(), "种植计划生成完毕", Toast.LENGTH_LONG).show();
                        Toast.makeText(activity.getApplication(), "请选择相应的作物和茬期", Toast.LENGTH_LONG).show();
                        // Finishing the screen is the only exit on success, and the button stays
                        // disabled until then.
                        activity.finish();
                    }
                });
            }
        }).start();
    }

}
