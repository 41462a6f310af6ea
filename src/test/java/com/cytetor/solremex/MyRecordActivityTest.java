/*
 * Drives the note screen in Robolectric, from typing text, recording a voice take and adding
 * photos to sending a note, which is read back through EntityDao. setUp prepares a fresh database,
 * registers the gallery provider under the MediaStore authority and readies the camera before
 * building the activity, so each test gets a new screen. The helpers press the record button with
 * raw touch events, read the recorder dialog's hint, and pass intents between the note and the
 * picker and preview screens. The picker and preview screens are built from parcelled copies of
 * the intents, and their results are handed back the same way.
 */
package com.cytetor.solremex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cytetor.solremex.photopicker.PhotoPickerActivity;
import com.cytetor.solremex.photopicker.PhotoPickerTest;
import com.cytetor.solremex.photopicker.PhotoPreviewActivity;
import com.cytetor.solremex.widget.audioview.AudioRecorder;
import com.solremex.EntityDao;
import com.solremex.bean.Nsl_yhjl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyRecordActivityTest {
    private MyRecordActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        Robolectric.setupContentProvider(PhotoPickerTest.Gallery.class, MediaStore.AUTHORITY);
        TestSupport.cameraReady();
        activity = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
    }

    private static void touch(View view, int action, float x) {
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; y stays at 1
        // and only x varies, so an x of -100 puts the finger left of the button's bounds.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
    }

    /** Holds the record button for ms of real time (the take is timed on a thread), speaking into it, and lets go. */
    private File hold(long ms, boolean dragOut) throws Exception {
        View button = activity.findViewById(R.id.recordButton);
        touch(button, MotionEvent.ACTION_DOWN, 1);
        // Runs what the press posted on the main looper, so the recorder dialog is showing before
        // the take is timed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The sleep length decides the outcome: 1500 ms gives a take that is kept, while 200 ms
        // gives the too-short hint.
        Thread.sleep(ms);
        // The recorder singleton already holds this take's path; the five AMR header bytes are
        // written there so that the kept file has a non-zero length.
        File take = new File(AudioRecorder.getInstance(null, null).getFilePath());
        Files.write(take.toPath(), new byte[]{'#', '!', 'A', 'M', 'R'});
        if (dragOut) {
            // The move is sent before the release, so the screen sees the finger outside the
            // button while it is still down.
            touch(button, MotionEvent.ACTION_MOVE, -100);
        }
        touch(button, MotionEvent.ACTION_UP, dragOut ? -100 : 1);
        // Lets the release handling run, including the dialog hint update and any deletion of the
        // take.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return take;
    }

    private static String hint() {
        // Reads the hint from whichever dialog was shown last, which is the recorder dialog after
        // hold.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.recorder_dialogtext)).getText().toString();
    }

    /** An intent as another screen gets it: parcelled, so that no list is shared. */
    private static Intent sent(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end, so it is rewound to 0; otherwise
        // createFromParcel would read nothing.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** Opens the screen the note started for a result. */
    private Activity open(Class<? extends Activity> screen) {
        // peek leaves the started intent queued, so that handBack can still take it out and answer
        // it.
        return Robolectric.buildActivity(screen, sent(shadowOf(activity).peekNextStartedActivityForResult().intent)).setup().get();
    }

    /** Hands that screen's result back to the note. */
    private void handBack(Activity other) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result intent is parcelled too, so the note reads its own copy of any list extras.
        shadowOf(activity).receiveResult(started, shadowOf(other).getResultCode(), sent(shadowOf(other).getResultIntent()));
    }

    @Test
    public void writesANoteWithTextVoiceAndPhotos() throws Exception {
        ((EditText) activity.findViewById(R.id.write)).setText("给黄瓜浇水");
        File voice = hold(1500, false);

        activity.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera is answered with RESULT_OK and no data intent.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        grid.performItemClick(null, 1, 1);
        // The picker intent is kept, so it can be answered again later to load six photos at once.
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Activity picker = open(PhotoPickerActivity.class);
        ((GridView) picker.findViewById(R.id.grid)).performItemClick(null, 2, 2);
        picker.findViewById(R.id.action_picker_done).performClick();
        handBack(picker);
        assertEquals(3, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        Activity previewer = open(PhotoPreviewActivity.class);
        // Discards the photo at grid position 0 in the preview; the back press then sets the
        // preview's result.
        previewer.findViewById(R.id.action_discard).performClick();
        previewer.onBackPressed();
        handBack(previewer);

        activity.findViewById(R.id.send).performClick();
        List<Nsl_yhjl> notes = EntityDao.getInstance(activity, Nsl_yhjl.class).findAll();
        assertEquals(1, notes.size());
        assertEquals("给黄瓜浇水", notes.get(0).getContent());
        // After that discard, only the photo picked from the gallery is stored, as image1, and
        // image2 stays null.
        assertEquals("/g/2.jpg", notes.get(0).getImage1());
        assertNull(notes.get(0).getImage2());
        assertEquals(voice.getAbsolutePath(), notes.get(0).getVoice());
        assertTrue(voice.getAbsolutePath().endsWith(".amr") && voice.length() > 0);

        // six photos are the most a note takes: the camera then only says so
        ArrayList<String> six = new ArrayList<>(Arrays.asList("/1", "/2", "/3", "/4", "/5", "/6"));
        // Answering the saved picker request with six paths under select_result brings the note to
        // its photo limit.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", six));
        activity.findViewById(R.id.camera).performClick();
        assertEquals(activity.getString(R.string.msg_amount_limit), ShadowToast.getTextOfLatestToast());
        // A null here means the camera click started no screen and only showed the toast.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aTakeIsKeptOnlyIfLongEnoughAndNotDraggedOut() throws Exception {
        // A 200 ms take is too short: the hint says so, the file is deleted and recordPath stays
        // unset.
        File take = hold(200, false);
        assertEquals(activity.getString(R.string.tooshort), hint());
        assertFalse(take.exists());
        assertNull(activity.recordPath);

        // A long take released outside the button is cancelled: the hint changes, the file is
        // deleted and recordPath is not set.
        take = hold(1500, true);
        assertEquals(activity.getString(R.string.want_to_cancle), hint());
        assertFalse(take.exists());
        assertNull(activity.recordPath);
        // a plain tap after a cancelled take records nothing
        View button = activity.findViewById(R.id.recordButton);
        // Down and up are sent with no looper idling or sleep between them, so no take gets
        // started.
        touch(button, MotionEvent.ACTION_DOWN, 1);
        touch(button, MotionEvent.ACTION_UP, 1);
        ShadowLooper.idleMainLooper();
        assertNull(activity.recordPath);

        // A 1500 ms take released on the button keeps its file, and its path becomes recordPath.
        take = hold(1500, false);
        assertTrue(take.length() > 0);
        assertEquals(take.getAbsolutePath(), activity.recordPath);
    }
}
