/*
 * Shows the file downloader's task list and lets the user delete the downloaded files currently
 * shown. onCreate builds a non-cancelable confirmation dialog, attaches a DownloadListAdapter to
 * the list, sets this activity as the adapter's DownloadListener, and registers the adapter for
 * FileDownloader status callbacks. If the activity is started with an "offlineUrls" extra, it
 * shows the loading dialog and starts that download. showDeleteButton and hideDeleteButton toggle
 * the delete-all button; onResume refreshes the adapter, and onDestroy pauses every download and
 * unregisters the adapter.
 */
package com.cytetor.solremex;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.widget.DownloadListAdapter;
import com.cytetor.solremex.widget.DownloadListener;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

public class DownloadActivity extends BaseActivity implements DownloadListener {
    private LayoutInflater inflater;

    private ImageView backButton;
    private Button deleteAllButton;
    /**
     * Inflated once in onCreate; deleteButton and saveDeleteButton come from it and are
     * package-private for the confirmation helpers.
     */
    private View dialogView;
    Dialog deleteDialog;
    TextView deleteButton;
    TextView saveDeleteButton;

    private Toast toast;

    private DownloadListAdapter adapter;

    /**
     * 打印toast
     */
    void showToast(CharSequence showText) {
        // Cancelling the previous toast before making a new one lets a new message replace a
        // pending one instead of queuing behind it.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), showText, Toast.LENGTH_SHORT);
        } else {
            toast.cancel();
            toast = Toast.makeText(getApplicationContext(), showText, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 刷新adapter
     */
    final void refreshAdapter() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void showDeleteButton(final List<DownloadFileInfo> showingDownloadedFiles) {
        deleteAllButton.setVisibility(View.VISIBLE);

        // The listener is rebuilt on each call with the latest list, so confirming a deletion acts
        // on the files shown at the last callback.
        deleteAllButton.setOnClickListener(new DeleteConfirmClickListener(this, showingDownloadedFiles));
    }

    @Override
    public void hideDeleteButton() {
        // GONE also frees the button's layout space.
        deleteAllButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        deleteAllButton = (Button) findViewById(R.id.btnDelete);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new DownloadFinishListener(this));
        inflater = LayoutInflater.from(this);
        dialogView = inflater.inflate(R.layout.deletedialog_download, null);
        deleteButton = (TextView) dialogView.findViewById(R.id.delete);
        saveDeleteButton = (TextView) dialogView.findViewById(R.id.saveDelete);
        deleteDialog = new Dialog(this, R.style.Dialog);
        // Non-cancelable: the back key does not close the dialog, so only its own buttons do.
        deleteDialog.setCancelable(false);
        deleteDialog.setContentView(dialogView);
        ListView listView = (ListView) findViewById(R.id.lvDownloadFileList);
        adapter = new DownloadListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setDownloadListener(this);
        // Registered after the listener is set; it is unregistered in onDestroy so that the
        // registrations stay balanced.
        FileDownloader.registerDownloadStatusListener(adapter);
        Intent intent = getIntent();
        if (intent.hasExtra("offlineUrls")) {
            LoadingDialog.getInstance().show(this);
            // The whole extra string is passed to FileDownloader.start as one URL.
            FileDownloader.start(intent.getStringExtra("offlineUrls"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // All downloads pause when the activity is destroyed, and then the adapter stops receiving
        // status callbacks.
        FileDownloader.pauseAll();

        FileDownloader.unregisterDownloadStatusListener(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adapter != null) {
            // Also runs right after onCreate, so the list is refreshed on every return to the
            // screen.
            adapter.refresh();
        }
    }
}
