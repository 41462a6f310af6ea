/*
 * Fills NSLRecordActivity's day panel for the date stored in a layout's tag. It sets the
 * year-month heading and the current period. It then lists operation descriptions confirmed on
 * that day, taken from two SQLite queries. Finally it appends that day's notes, each with its
 * text, an optional voice bar and a photo grid. Every date comparison formats the tag with the
 * activity's dateFormat, so the tag must be a value that format accepts. Because the panel is
 * cleared before rebuilding, running the task again replaces the rows instead of duplicating them.
 */
package com.cytetor.solremex;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.utils.PlanQueryHelper;
import com.cytetor.solremex.utils.SqliteHelper;
import com.cytetor.solremex.widget.MyGridView;
import com.solremex.EntityDao;
import com.solremex.bean.Nsl_yhjl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class NSLRecordLoadTask implements Runnable {

    final NSLRecordActivity activity;
    final RelativeLayout layout;

    NSLRecordLoadTask(NSLRecordActivity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.layout = relativeLayout;
    }

    @Override
    public void run() {
        // The formatted date is split on "-", and its first two parts become year and month; a
        // value shaped YYYY-MM-DD gives YYYY年MM月. Fewer than two parts would make the index lookup
        // throw.
        activity.dateText.setText(activity.dateFormat.format(layout.getTag()).split("-")[0] + "年"
                + activity.dateFormat.format(layout.getTag()).split("-")[1] + "月");
        activity.todoLayout.removeAllViews();
        PlanQueryHelper helper = new PlanQueryHelper(activity.getApplicationContext(), activity.dateFormat
                .format(layout.getTag()));
        // The period text comes from PlanQueryHelper, built for the same formatted date.
        activity.todoText.setText(helper.getCurrentPeriod());

        SqliteHelper dbHelper = new SqliteHelper(activity);
        // Date() compares calendar days only, so the time of day in confirm_time is ignored.
        // Level-10 steps are left out here: the record query below lists them.
        Cursor cursor = dbHelper.query("select a.zwjh_id from nsl_zzjh a,nsl_zwjh b where " +
                "Date(a.confirm_time)=Date('" + activity.dateFormat.format(layout.getTag()) + "') and a.jhgk_id=" + activity.jhgkId + " and a.zwjh_id=b.id and b.level1<>'10'");
        View item;
        TextView text;
        // The panel is cleared again just before rows are added, so it holds only the rows built
        // below.
        activity.todoLayout.removeAllViews();
        // A new cursor sits before its first row, so moveToNext must run before each read; the
        // loop runs getCount times.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();
            // Every id here came from the join on a.zwjh_id=b.id, so this lookup of its
            // description has a matching row to read.
            Cursor desc = dbHelper.query("select operation_desc from nsl_zwjh where id=" + cursor
                    .getInt(0));
            desc.moveToFirst();
            item = activity.inflater.inflate(R.layout.done_item, null);
            text = (TextView) item.findViewById(R.id.doneTextView);
            text.setText(desc.getString(0));
            activity.todoLayout.addView(item);
            desc.close();
        }
        // Level-10 confirmations are kept in nsl_level10_record and are matched on the same day
        // and plan id, then joined to nsl_zwjh for their text.
        Cursor recordCursor = dbHelper.query("select b.operation_desc from nsl_level10_record a,nsl_zwjh b where Date(a.confirm_time)=Date('" +
                activity.dateFormat.format(layout.getTag()) + "') and a.zwjh_id=b.id and jhgk_id=" + activity.jhgkId);

        for (int i = 0; i < recordCursor.getCount(); i++) {
            recordCursor.moveToNext();
            item = activity.inflater.inflate(R.layout.done_item, null);
            text = (TextView) item.findViewById(R.id.doneTextView);
            text.setText(recordCursor.getString(0));
            activity.todoLayout.addView(item);
        }
        // The cursors and the helper are closed only after both loops have finished reading from
        // them.
        recordCursor.close();
        cursor.close();
        dbHelper.close();
        // Only the notes written on the day of the layout's tag are appended to the panel.
        List<Nsl_yhjl> notesList = EntityDao.getInstance(activity, Nsl_yhjl.class).findAll();
        for (Nsl_yhjl note : notesList) {
            // Both sides pass through the same dateFormat, so a note matches when every field that
            // format prints is equal.
            if (!activity.dateFormat.format(note.getRecord_time()).equals(activity.dateFormat.format(layout.getTag()))) {
                continue;
            }
            View view = activity.inflater.inflate(R.layout.notes_item, null);
            TextView todoText = (TextView) view.findViewById(R.id.doneTextView);
            RelativeLayout voiceLayout = (RelativeLayout) view.findViewById(R.id.voice);
            FrameLayout voiceLength = (FrameLayout) view.findViewById(R.id.recorder_length);
            View recorderAnim = view.findViewById(R.id.id_recorder_anim);
            TextView recorderTime = (TextView) view.findViewById(R.id.recorder_time);
            MyGridView gridView = (MyGridView) view.findViewById(R.id.gridView);
            // The voice bar sizes are 15% and 70% of the screen width; on a 1080-pixel screen they
            // give a base of 162 and a maximum of 756.
            activity.voiceBaseWidth = (int) (activity.screenWidth * 0.15f);
            activity.voiceMaxWidth = (int) (activity.screenWidth * 0.7f);

            // A voice note is shown only when the path ends in "amr" and the file exists; its text
            // is shown either way.
            todoText.setText(note.getContent());
            if (note.getVoice() != null && note.getVoice().endsWith("amr")) {
                File voiceFile = new File(note.getVoice());
                if (voiceFile.exists() && voiceFile.getName().endsWith("amr")) {
                    voiceLayout.setVisibility(View.VISIBLE);
                    // If reading the duration fails, length stays 0, so the label reads 0" and the
                    // bar keeps its base width.
                    int length = 0;
                    try {
                        length = LoadingDialog.getInstance().getDuration(voiceFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    recorderTime.setText(Math.round(length) + "\"");
                    ViewGroup.LayoutParams lParams = voiceLength.getLayoutParams();
                    // The width grows by voiceMaxWidth/60 for each unit of length. With a 1080
                    // screen and a length of 30, that is 162 + 12.6 × 30 = 540; lengths above 60
                    // go past base plus max.
                    lParams.width = (int) (activity.voiceBaseWidth + activity.voiceMaxWidth / 60f *
                            length);
                    voiceLength.setLayoutParams(lParams);
                    // The listener holds this note, so playback uses this note's voice path and
                    // animates this row's view.
                    voiceLength.setOnClickListener(new NoteVoiceClickListener(this, recorderAnim, note));
                }
            }
            // Null or empty slots are skipped, so the grid shows only the filled slots, packed
            // together in slot order from 1 to 6.
            ArrayList<String> images = new ArrayList<String>();
            if (note.getImage1() != null && !note.getImage1().equals("")) {
                images.add(note.getImage1());
            }
            if (note.getImage2() != null && !note.getImage2().equals("")) {
                images.add(note.getImage2());
            }
            if (note.getImage3() != null && !note.getImage3().equals("")) {
                images.add(note.getImage3());
            }
            if (note.getImage4() != null && !note.getImage4().equals("")) {
                images.add(note.getImage4());
            }
            if (note.getImage5() != null && !note.getImage5().equals("")) {
                images.add(note.getImage5());
            }
            if (note.getImage6() != null && !note.getImage6().equals("")) {
                images.add(note.getImage6());
            }
            activity.setupGrid(images, gridView);
            activity.todoLayout.addView(view);
        }
    }
}
