/*
 * Records microphone audio to a new AMR-NB file for each take and keeps the path of the latest
 * one. Only one instance is ever created, on the first getInstance call, so the directory given
 * then serves every later take. start builds a MediaRecorder, begins recording and notifies the
 * start listener. release stops and frees the recorder, and discard also deletes the file and
 * forgets its path.
 */
package com.cytetor.solremex.widget.audioview;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 语音录制
 * 1. 准备文件路径filePath
 * 2. 指定音频来源，输出格式
 * 3. 录制
 * 4. 释放资源
 */

public class AudioRecorder {
    private boolean recording;
    private MediaRecorder mediaRecorder;
    private String directory;
    private String filePath;//当次录音文件
    private static AudioRecorder instance;
    public RecordStartListener startListener; //开启成功回调

    private AudioRecorder(String directory, Context context) {
        this.directory = directory;
    }

    /**
     * Double-checked creation: once the instance exists, later calls return it and ignore their
     * arguments.
     */
    public static AudioRecorder getInstance(String directory, Context context) {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder(directory, context);
                }
            }
        }
        return instance;
    }

    private String newFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**获取分贝峰值量*/
    public int getAmplitude(int level) {
        if (recording) {
            try {
                // getMaxAmplitude reports a peak of up to 32767, which is scaled into 1..level;
                // with level 7, a peak of 16384 gives 16384*7/32768 + 1 = 4, and 32767 gives 7.
                return mediaRecorder.getMaxAmplitude() * level / 32768 + 1;//相对音量计算
            } catch (Exception e) {
            }
        }
        return 1;
    }

    /** Start recording */
    public void start() {
        try {
            // Cleared first so that getAmplitude returns 1 until the new recorder has been
            // started.
            recording = false;
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            /*1. 准备文件路径filePath*/
            String audioFileName = newFileName();
            File audioFile = new File(dir, audioFileName);
            // The path is stored before recording begins, so getFilePath names this take's file
            // from here on.
            filePath = audioFile.getAbsolutePath();

            /*2. 指定音频来源，输出格式*/
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            /*3. 开始录制*/
            mediaRecorder.prepare();
            try {
                mediaRecorder.start();
            } catch (Exception e) {
            }
            recording = true;
            if (startListener != null) {  //开始成功后的回调
                startListener.onRecordStart();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setStartListener(RecordStartListener listener) {
        this.startListener = listener;
    }

    /*4.停止并释放资源*/
    public void release() {
        try {
            mediaRecorder.stop();
            mediaRecorder.release();
        } catch (Exception e) {
        }
        // Errors from stop or release are ignored, and the field is cleared either way.
        mediaRecorder = null;
    }

    public void discard() {
        release();
        if (filePath != null) {
            new File(filePath).delete();//然后删除文件
            // Cleared so that getFilePath returns null until the next start.
            filePath = null;
        }
    }

    public String getFilePath() {
        return filePath;
    }
}
