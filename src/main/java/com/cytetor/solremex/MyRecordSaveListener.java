/*
 * Saves the record screen's text, photo paths and voice path as a new Nsl_yhjl row when clicked.
 * The new id is one more than the id of the row that findLast returns, or 1 when the table is
 * empty.
 */
package com.cytetor.solremex;

import android.content.Context;
import android.view.View;

import com.solremex.EntityDao;
import com.solremex.bean.Nsl_yhjl;

import java.util.Date;

class MyRecordSaveListener implements View.OnClickListener {

    final MyRecordActivity activity;

    MyRecordSaveListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getSharedPreferences(activity.getString(R.string.sharedPref),
                Context.MODE_PRIVATE);
        // noteText keeps the trimmed text, while the saved content below uses the untrimmed text.
        activity.noteText = activity.writeEdit.getText().toString().trim() != null ?
                activity.writeEdit.getText().toString().trim() : "woowoeo";

        long count = EntityDao.getInstance(activity, Nsl_yhjl.class).count();
        long id = 1;
        // For example, if findLast returns a row with id 7, the new row gets id 8; with zero rows
        // the id stays 1.
        if (count > 0) {
            id = EntityDao.getInstance(activity, Nsl_yhjl.class).findLast().getId() + 1;
        }

        Nsl_yhjl nsl = new Nsl_yhjl();
        nsl.setId(id);
        nsl.setContent(activity.writeEdit.getText().toString());
        nsl.setRecord_time(new Date());
        // The count comes from selectedImages but the paths from images, so images needs
        // at least that many entries; photos fill slots 1 to 6 in order.
        int size = activity.selectedImages.size();
        if (size > 0) {
            // The switch has cases for indices 0 to 5 only, so an index of 6 or more matches no
            // case and at most six paths are stored.
            for (int i = 0; i < size; i++)
                switch (i) {
                    case 0:
                        nsl.setImage1(activity.images.get(i));
                        break;
                    case 1:
                        nsl.setImage2(activity.images.get(i));
                        break;
                    case 2:
                        nsl.setImage3(activity.images.get(i));
                        break;
                    case 3:
                        nsl.setImage4(activity.images.get(i));
                        break;
                    case 4:
                        nsl.setImage5(activity.images.get(i));
                        break;
                    case 5:
                        nsl.setImage6(activity.images.get(i));
                        break;
                }
        }
        // This applies the same "amr" ending check as the audio listener; otherwise the voice
        // field is left unset.
        if (activity.recordPath != null && activity.recordPath.endsWith("amr")) {
            nsl.setVoice(activity.recordPath);
        }
        // The row is saved through EntityDao, the same store the count and id came from.
        EntityDao.getInstance(activity, Nsl_yhjl.class).save(nsl);
    }
}
