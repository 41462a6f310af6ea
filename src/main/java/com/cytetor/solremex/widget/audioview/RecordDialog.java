/*
 * Shows the recording dialog and switches its icon, volume image and hint between the recording,
 * cancel and too-short views. show builds a new Dialog from the dialog_manager layout and looks up
 * its views each time. Every other method does nothing unless that dialog is showing, so calls
 * made before show or after dismiss are ignored.
 */
package com.cytetor.solremex.widget.audioview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytetor.solremex.R;

public class RecordDialog  {
    private Context context;
    private Dialog dialog;
    private ImageView micIcon;//小图标
    private ImageView volumeIcon;//音量
    private TextView hintText;

    public RecordDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new Dialog(context, R.style.Theme_audioDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_manager, null);
        dialog.setContentView(dialogView);
        //获取控件
        micIcon = dialog.findViewById(R.id.dialog_icon);
        volumeIcon = dialog.findViewById(R.id.dialog_voice);
        hintText = dialog.findViewById(R.id.recorder_dialogtext);
        dialog.show();
    }

    /**设置音量图片*/
    public void setVolumeLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            // The volume image is looked up by name, so level 4 loads mipmap v4, and getIdentifier
            // returns 0 when no image has that name.
            int resId = context.getResources().getIdentifier("v" + level, "mipmap", context.getPackageName());
            volumeIcon.setImageResource(resId);
        }
    }

    //recording
    public void showRecording() {
        if (dialog != null && dialog.isShowing()) {
            micIcon.setVisibility(View.VISIBLE);
            volumeIcon.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            micIcon.setImageResource(R.mipmap.recorder);
            hintText.setText(R.string.shouzhishanghua);
        }
    }

    //cancel it
    public void showCancel() {
        if (dialog != null && dialog.isShowing()) {
            micIcon.setVisibility(View.VISIBLE);
            // The volume image is hidden here and in showTooShort, and only showRecording makes it
            // visible again.
            volumeIcon.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            micIcon.setImageResource(R.mipmap.cancel);
            hintText.setText(R.string.want_to_cancle);
        }
    }

    //too short
    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            micIcon.setVisibility(View.VISIBLE);
            volumeIcon.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            micIcon.setImageResource(R.mipmap.voice_to_short);
            hintText.setText(R.string.tooshort);
        }
    }
    //dismiss
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Dropping the reference turns later show* calls into no-ops until show builds a new
            // dialog.
            dialog = null;
        }
    }
}
