package com.cytetor.solremex;

import android.view.View;
import android.widget.AdapterView;

import com.cytetor.solremex.photopicker.PickerMode;
import com.cytetor.solremex.photopicker.intent.PhotoPickerIntent;
import com.cytetor.solremex.photopicker.intent.PhotoPreviewIntent;

/**
 * Routes taps in the record photo grid. The add-photo tile opens a multi-select picker with the
 * camera shown. Any other tile opens a preview of the activity's images at the tapped position.
 * Both screens report back to the activity through onActivityResult.
 */
class MyRecordItemClickListener implements AdapterView.OnItemClickListener {

    final MyRecordActivity activity;

    MyRecordItemClickListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object path = parent.getItemAtPosition(position);
        // "000000" marks the add-photo tile
        if ("000000".equals(path)) {
            PhotoPickerIntent intent = new PhotoPickerIntent(activity);
            intent.setSelectCountMode(PickerMode.MULTI);
            intent.setShowCamera(true);
            // The picker is capped at six picks, the same limit the add listener enforces, and the
            // current images are passed in as already selected.
            intent.setMaxSelectCount(6);
            intent.setDefaultResult(activity.images);
            // Request code 10 lets the activity tell picker results apart from preview results.
            activity.startActivityForResult(intent, 10);
        } else {
            // The tapped grid position indexes images, so photos must come before the add
            // tile; result code 20.
            PhotoPreviewIntent intent = new PhotoPreviewIntent(activity);
            intent.setCurrentItem(position);
            intent.setPhotos(activity.images);
            activity.startActivityForResult(intent, 20);
        }
    }
}
