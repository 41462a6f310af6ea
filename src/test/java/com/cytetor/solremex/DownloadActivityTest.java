/*
 * Drives DownloadActivity end to end against an HTTP server that is started before each test and
 * stopped after it. download builds the screen with an offlineUrls extra pointing at a server path
 * and waits until its dialog closes. row then inflates list rows straight from the adapter so
 * their checkboxes can be clicked. The two tests cover both delete buttons: saveDeleteButton
 * removes only the list entry, deleteButton also removes the files.
 */
package com.cytetor.solremex;

import static com.cytetor.solremex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytetor.solremex.utils.StoragePaths;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** DownloadActivity downloads what the server offers and deletes downloads, with or without their files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Opens the screen with the intent of DownloadUrlObserver and waits until the download has ended. */
    public static DownloadActivity open(Intent intent) throws InterruptedException {
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        // Done when the latest dialog has closed; if the screen showed no dialog, getLatestDialog
        // returns null and this throws.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    static DownloadActivity download(String path) throws InterruptedException {
        // The URL is the server base from the solremex.server system property with the path
        // appended.
        return open(new Intent().putExtra("offlineUrls", System.getProperty("solremex.server") + path));
    }

    public static View row(DownloadActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lvDownloadFileList);
        // A null convertView makes the adapter inflate a new row, so no layout pass of the
        // ListView is needed.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void packageIsDownloadedListedAndDeletedKeepingItsFile() throws Exception {
        DownloadActivity activity = download("offline/huanggua.txt");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File file = new File(StoragePaths.rootPath + "/offline/huanggua.txt");
        assertTrue(file.length() > 0);
        View row = row(activity, 0);
        assertEquals("huanggua.txt", ((TextView) row.findViewById(R.id.downloadName)).getText().toString());
        assertEquals("下载完成", ((TextView) row.findViewById(R.id.downloadStatus)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.downloadSize)).getText().toString().contains("B"));

        View deleteAll = activity.findViewById(R.id.btnDelete);
        // Selecting one row shows the delete button, deselecting it hides it again, and the third
        // click selects it for the deletion below.
        row.findViewById(R.id.downloadSelect).performClick();
        assertEquals(View.VISIBLE, deleteAll.getVisibility());
        row.findViewById(R.id.downloadSelect).performClick();
        assertEquals(View.GONE, deleteAll.getVisibility());
        row.findViewById(R.id.downloadSelect).performClick();
        deleteAll.performClick();
        assertTrue(activity.deleteDialog.isShowing());
        // This button removes the entry but keeps the file, as the last assertion checks.
        activity.saveDeleteButton.performClick();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvDownloadFileList)).getAdapter().getCount());
        assertEquals(View.GONE, deleteAll.getVisibility());
        assertTrue(file.exists());
    }

    @Test
    public void downloadsDeletedTogetherTakeTheirFiles() throws Exception {
        download("offline/huanggua.txt");
        DownloadActivity activity = download("pictures/huanggua/ill/302_1.png");
        row(activity, 0).findViewById(R.id.downloadSelect).performClick();
        row(activity, 1).findViewById(R.id.downloadSelect).performClick();
        activity.findViewById(R.id.btnDelete).performClick();
        // Unlike saveDeleteButton, this one deletes the files too, and the toast counts two
        // successes and no failures.
        activity.deleteButton.performClick();

        assertEquals("删除完成，成功：2，失败：0", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(StoragePaths.rootPath + "/offline/huanggua.txt").exists());
        // The picture is stored under offline/ by its file name alone, not by its server path.
        assertFalse(new File(StoragePaths.rootPath + "/offline/302_1.png").exists());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvDownloadFileList)).getAdapter().getCount());
    }
}
