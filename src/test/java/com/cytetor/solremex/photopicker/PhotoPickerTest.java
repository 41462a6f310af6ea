/*
 * Tests the photo picker and previewer against a fake media store that returns three paths. The
 * picker opens with the camera tile shown and a preset result, so grid position 0 is the camera
 * and positions 1 to 3 are /g/1.jpg to /g/3.jpg. The tests check the limit in multi mode, single
 * mode returning on the first tap, the camera capture path, and deleting in the previewer. Results
 * are read from the activity shadow's result code and intent.
 */
package com.cytetor.solremex.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.cytetor.solremex.R;
import com.cytetor.solremex.TestSupport;
import com.cytetor.solremex.photopicker.intent.PhotoPickerIntent;
import com.cytetor.solremex.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    /** The device's media store, holding three gallery pictures. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection but each row gets one value, so the query
            // must ask for exactly one column, or addRow throws IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : new String[]{"/g/1.jpg", "/g/2.jpg", "/g/3.jpg"}) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The picker only reads, so inserts, deletes and updates here change nothing and report
         * null or zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registering Gallery under MediaStore's authority before each test routes the picker's
        // media queries to it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    private PhotoPickerActivity open(PickerMode mode, int max) {
        PhotoPickerIntent intent = new PhotoPickerIntent(RuntimeEnvironment.getApplication());
        intent.setSelectCountMode(mode);
        intent.setShowCamera(true);
        intent.setMaxSelectCount(max);
        // /g/1.jpg starts out selected, so in multi mode with a maximum of 2, one more tap reaches
        // the limit.
        intent.setDefaultResult(new ArrayList<>(Arrays.asList("/g/1.jpg", "000000")));
        return Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
    }

    private static ArrayList<String> result(Activity activity, String key) {
        // Fails unless the activity finished with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringArrayListExtra(key);
    }

    @Test
    public void multiChoiceKeepsToTheMaximum() {
        PhotoPickerActivity activity = open(PickerMode.MULTI, 2);
        GridView grid = (GridView) activity.findViewById(R.id.grid);
        // Three gallery pictures plus the camera tile make 4 items.
        assertEquals(4, grid.getAdapter().getCount());
        // Position 2 (/g/2.jpg) joins the preset /g/1.jpg to reach the maximum of 2, so position 3
        // is refused with a toast.
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 3, 3);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.action_picker_done).performClick();
        // The result holds exactly the preset picture and the tapped one, in that order.
        assertEquals(Arrays.asList("/g/1.jpg", "/g/2.jpg"), result(activity, "select_result"));
    }

    @Test
    public void singleChoiceReturnsTheTappedPictureOrTheNewPhoto() throws Exception {
        PhotoPickerActivity activity = open(PickerMode.SINGLE, 9);
        ((GridView) activity.findViewById(R.id.grid)).performItemClick(null, 3, 3);
        // In single mode the first tap, position 3, returns /g/3.jpg at once.
        assertEquals(Arrays.asList("/g/3.jpg"), result(activity, "select_result"));

        // cameraReady registers an app for the capture intent and clears FileProvider's cached
        // folders, so the camera tile can name an output file.
        TestSupport.cameraReady();
        activity = open(PickerMode.SINGLE, 9);
        ((GridView) activity.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        // Tile 0 starts the capture for a result with a file URI in EXTRA_OUTPUT.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The result carries no data, so the returned path must come from the file the picker
        // itself put in EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        ArrayList<String> photos = result(activity, "select_result");
        assertEquals(1, photos.size());
        assertEquals(true, photos.get(0).endsWith(".jpg"));
    }

    @Test
    public void previewDeletesTheShownPhoto() {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(RuntimeEnvironment.getApplication());
        intent.setPhotos(new ArrayList<>(Arrays.asList("/g/1.jpg", "/g/2.jpg", "000000")));
        // Item 1 is /g/2.jpg, the photo shown when the preview opens and the one the discard
        // action removes.
        intent.setCurrentItem(1);
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        activity.findViewById(R.id.action_discard).performClick();
        // Going back returns the remaining list as the preview_result extra, leaving only
        // /g/1.jpg.
        activity.onBackPressed();
        assertEquals(Arrays.asList("/g/1.jpg"), result(activity, "preview_result"));
    }
}
