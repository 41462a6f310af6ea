/*
 * Holds FileDownloader's current downloads in files and the ticked rows in selected, and getView
 * binds each row from files and points its check box back at onClick. refresh and each status
 * callback both reload files from FileDownloader, but only refresh empties selected and hides the
 * delete button. Every tap reports the selection to the DownloadListener, and so does refresh, so
 * setDownloadListener has to be called before either.
 */
package com.cytetor.solremex.widget;

import android.app.Activity;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytetor.solremex.R;
import com.cytetor.solremex.utils.LoadingDialog;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of DownloadActivity: each download of FileDownloader with its name, progress, size and
 * status, and a box that selects it for deletion. Told of each status change, it redraws the rows
 * and closes the loading dialog once a download has ended.
 */
public class DownloadListAdapter extends BaseAdapter implements OnFileDownloadStatusListener, View.OnClickListener {
    private final Activity activity;
    private List<DownloadFileInfo> files = new ArrayList<>();
    /**
     * Held as the info objects themselves; getView ticks a row when contains finds its object
     * here.
     */
    private final List<DownloadFileInfo> selected = new ArrayList<>();
    private DownloadListener downloadListener;

    public DownloadListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /** Reloads the downloads; none stays selected. */
    public void refresh() {
        files = FileDownloader.getDownloadFiles();
        selected.clear();
        downloadListener.hideDeleteButton();
        notifyDataSetChanged();
    }

    @Override
    public void onFileDownloadStatusChanged(DownloadFileInfo downloadFileInfo) {
        files = FileDownloader.getDownloadFiles();
        notifyDataSetChanged();
        // Statuses numbered at or above STATUS_PAUSED close the loading dialog, while lower ones
        // only redraw the rows.
        if (downloadFileInfo.getStatus() >= DownloadFileInfo.STATUS_PAUSED) {
            LoadingDialog.getInstance().dismiss();
        }
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_download, parent, false);
        }
        DownloadFileInfo info = files.get(position);
        // A negative size counts as 0 and then gives progress 0 without dividing; otherwise 512 of
        // 2048 bytes gives 100 * 512 / 2048 = 25 percent, computed in long.
        long size = Math.max(info.getFileSizeLong(), 0);
        ((TextView) convertView.findViewById(R.id.downloadName)).setText(info.getFileName());
        ((ProgressBar) convertView.findViewById(R.id.downloadProgress))
                .setProgress(size == 0 ? 0 : (int) (100 * info.getDownloadedSizeLong() / size));
        ((TextView) convertView.findViewById(R.id.downloadSize)).setText(Formatter.formatFileSize(activity,
                info.getDownloadedSizeLong()) + " / " + Formatter.formatFileSize(activity, size));
        ((TextView) convertView.findViewById(R.id.downloadStatus))
                .setText(activity.getResources().getStringArray(R.array.download_status)[info.getStatus()]);
        CheckBox select = convertView.findViewById(R.id.downloadSelect);
        // The tag tells onClick which download the box belongs to, and the tick is set from
        // selected each time because a reused row view keeps the box state of an earlier position.
        select.setTag(info);
        select.setChecked(selected.contains(info));
        select.setOnClickListener(this);
        return convertView;
    }

    /** A select box was tapped. */
    @Override
    public void onClick(View v) {
        // The box has already toggled when its click arrives, so isChecked is the new state.
        if (((CheckBox) v).isChecked()) {
            selected.add((DownloadFileInfo) v.getTag());
        } else {
            selected.remove(v.getTag());
        }
        if (selected.isEmpty()) {
            downloadListener.hideDeleteButton();
        } else {
            // The listener gets the adapter's own selected list, which later taps go on changing.
            downloadListener.showDeleteButton(selected);
        }
    }
}
