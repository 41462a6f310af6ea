package com.cytetor.solremex.widget.audioview;

/**录音完成后回调*/
public interface OnRecordFinishedListener {
    /**录音完成后调用(时间，文件路径)*/
    public void onRecordFinished(float seconds, String filePath);
}
