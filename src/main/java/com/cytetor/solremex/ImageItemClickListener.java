/*
 * Reacts to a tap on a grid tile. The "000000" tile opens the multi-select photo picker, and any
 * other tile opens a preview of the selected photos at the tapped position. Results return to
 * QuestionActivity under request code 10 or 20.
 */
package com.cytetor.solremex;

import android.view.View;
import android.widget.AdapterView;

import com.cytetor.solremex.photopicker.PickerMode;
import com.cytetor.solremex.photopicker.intent.PhotoPickerIntent;
import com.cytetor.solremex.photopicker.intent.PhotoPreviewIntent;

/**
 * 点击已添加的图片
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {

    private final QuestionActivity activity;

    ImageItemClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击 添加照片 按钮
        String tag = (String) parent.getItemAtPosition(position);
        if ("000000".equals(tag)) {
            PhotoPickerIntent photoPickerIntent = new PhotoPickerIntent(activity);
            photoPickerIntent.setSelectCountMode(PickerMode.MULTI);
            photoPickerIntent.setShowCamera(true);
            photoPickerIntent.setMaxSelectCount(6);
            // Passing the current paths hands the picker the pictures already chosen.
            photoPickerIntent.setDefaultResult(activity.imagePaths);
            activity.startActivityForResult(photoPickerIntent, 10);
        } else {
            // 点击预览已添加的图片
            PhotoPreviewIntent previewIntent = new PhotoPreviewIntent(activity);
            previewIntent.setCurrentItem(position);
            previewIntent.setPhotos(activity.imagePaths);
            activity.startActivityForResult(previewIntent, 20);
        }
    }
}
