/*
 * Shows the device's gallery images as a grid and returns the chosen paths to the caller. onCreate
 * reads the caller's options and the media store into images, the adapter draws each tile from
 * images and the shared selected list, and each tap or button click changes selected and then
 * calls update to redraw the grid and the buttons. The camera and preview screens report back
 * through onActivityResult: a new photo ends the picker, while the preview's surviving list
 * replaces the selection.
 */
package com.cytetor.solremex.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cytetor.solremex.R;
import com.cytetor.solremex.photopicker.intent.PhotoPreviewIntent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of the device's gallery images (newest first, a camera tile first when asked). Single mode
 * returns the tapped image; multi mode ticks up to the maximum and returns them on 完成. The
 * result is RESULT_OK with the paths in "select_result".
 */
public class PhotoPickerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    // A null path is the camera tile.
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Not final because the preview screen's result replaces the whole list.
     */
    private ArrayList<String> selected = new ArrayList<>();
    /**
     * Upper bound on the selection, checked only in multi mode.
     */
    private int max;
    private boolean multi;
    private PhotoPicker photoPicker;
    private Button doneButton;
    private Button previewButton;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.photo_picker_item, parent, false);
            ImageView image = view.findViewById(R.id.image);
            String path = images.get(position);
            boolean chosen = path != null && selected.contains(path);
            // The camera tile shows only its icon, with no mask and no checkmark.
            view.findViewById(R.id.picker_camera).setVisibility(path == null ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.mask).setVisibility(chosen ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.checkmark).setVisibility(multi && path != null ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.checkmark).setSelected(chosen);
            // The grid recycles views, so an earlier Glide load on this view is cleared so that it
            // cannot land on the camera tile.
            if (path == null) {
                Glide.clear(image);
                image.setImageDrawable(null);
            } else {
                Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(image);
            }
            return view;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_picker_activity);
        Intent intent = getIntent();
        max = intent.getIntExtra("max_select_count", 9);
        // A missing extra also reads as 1, so the default is multi mode; 1 is the ordinal of
        // PickerMode.MULTI.
        multi = intent.getIntExtra("select_count_mode", 1) == 1;
        if (intent.hasExtra("default_result")) {
            selected.addAll(intent.getStringArrayListExtra("default_result"));
            // the add tile of the callers' grids is not a picture
            selected.remove("000000");
        }
        // The camera tile goes in before the gallery rows, so with it every photo sits one
        // position later.
        if (intent.getBooleanExtra("show_camera", false)) {
            images.add(null);
        }
        // Reads only the file path column, newest first by DATE_ADDED.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        photoPicker = new PhotoPicker(this);
        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        doneButton = findViewById(R.id.action_picker_done);
        doneButton.setOnClickListener(this);
        previewButton = findViewById(R.id.btnPreview);
        previewButton.setOnClickListener(this);
        // Must run after both buttons are found, because update writes to them.
        update();
    }

    private void update() {
        // Done shows the count against the limit, for example 3 of 9.
        doneButton.setText(getString(R.string.picker_done, selected.size(), max));
        previewButton.setEnabled(!selected.isEmpty());
        adapter.notifyDataSetChanged();
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = images.get(position);
        // Runs first, so a full selection blocks the camera tile too, since selected never holds
        // null. With max 9 and 9 chosen, tapping an unticked photo only shows the toast, while
        // tapping a ticked one falls through and unticks it.
        if (multi && !selected.contains(path) && selected.size() >= max) {
            Toast.makeText(this, getString(R.string.picker_amount_limit, max), Toast.LENGTH_SHORT).show();
        } else if (path == null) {
            try {
                startActivityForResult(photoPicker.getTakePictureIntent(), 1);
            } catch (IOException e) {
                Toast.makeText(this, R.string.picker_no_camera, Toast.LENGTH_SHORT).show();
            }
        } else if (!multi) {
            selected.clear();
            selected.add(path);
            finishWithResult();
        } else {
            // remove reports whether the path was present, which turns the tap into a toggle.
            if (!selected.remove(path)) {
                selected.add(path);
            }
            update();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            finishWithResult();
        } else {
            // Only the done and preview buttons are registered, so any other click is the preview
            // button; it always opens on the first selected photo.
            PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
            intent.setPhotos(selected);
            intent.setCurrentItem(0);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera path finishes at once. In multi mode the camera was only reachable below the
        // limit, so 8 of 9 plus the new photo makes 9.
        if (requestCode == 1) {
            // Adds the new file to the media store so it shows in the gallery.
            photoPicker.handlePictureTaken();
            if (!multi) {
                selected.clear();
            }
            selected.add(photoPicker.getCurrentPhotoPath());
            finishWithResult();
        } else {
            // The photos the user left in the preview become the selection, and update then
            // re-marks the grid.
            selected = data.getStringArrayListExtra("preview_result");
            update();
        }
    }
}
