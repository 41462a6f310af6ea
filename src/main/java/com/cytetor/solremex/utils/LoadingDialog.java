package com.cytetor.solremex.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The one modal loading dialog of the app, and the helpers its callers share: the phone number
 * check, the day strip, and the pictures fetched from the server into StoragePaths.appPicPath.
 */
public class LoadingDialog {
    /** Days on each side of the given day in the day strip. */
    private static final int DAYS = 365;

    /** The server's text of the last failed login; LoginHandler shows it once. */
    public static String errorMessage;
    /** True while the only picture of a pager is still being fetched, so the pager keeps turning. */
    public static boolean keepScrolling;
    /** Set by callers when exactly one picture is missing; read by the next downloadPictures. */
    public static boolean singlePicture;
    /** Index of the given day in the last toCalendar list. */
    public static int todayPosition;

    private static LoadingDialog instance;
    private ProgressDialog dialog;
    private Activity activity;

    public static synchronized LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    /** Shows the dialog on the activity, in place of one still showing. */
    public void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Hides the dialog; nothing happens when none shows. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public boolean isMobileNumber(String number) {
        return number != null && number.matches("1\\d{10}");
    }

    /** The days from a year before the date to a year after it; todayPosition is the date's index. */
    public LinkedList<Date> toCalendar(Date date) {
        LinkedList<Date> days = new LinkedList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -DAYS);
        for (int i = 0; i <= 2 * DAYS; i++) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        todayPosition = DAYS;
        return days;
    }

    /** dirAndFile is "dir/file" as the details and illnesses name their pictures. */
    public boolean hasPicture(String internalCode, String dirAndFile) {
        return new File(StoragePaths.appPicPath + "/" + internalCode + "/" + dirAndFile).exists();
    }

    /**
     * Fetches each picture dir/fileName of the crop from the server and saves it to
     * appPicPath/internalCode/dir/fileName. May be called on any thread; the context is an activity.
     */
    public void downloadPictures(Context context, String internalCode, String dir, ArrayList<String> fileNames) {
        activity = (Activity) context;
        keepScrolling = singlePicture;
        singlePicture = false;
        for (String fileName : fileNames) {
            int dot = fileName.lastIndexOf('.');
            ApiClient.getInstance().service.getPicture(internalCode, dir, fileName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new BitmapSaveAction(this, StoragePaths.appPicPath + "/" + internalCode + "/" + dir,
                            fileName.substring(0, dot), fileName.substring(dot + 1)))
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            keepScrolling = false;
                        }
                    })
                    .subscribe(new BitmapLoadObserver(this, activity));
        }
    }

    /** Writes the bitmap to dirPath/fileName.suffix (PNG for "png", else JPEG) with a SaveImageTask. */
    public void saveBitmap(Bitmap bitmap, String dirPath, String fileName, String suffix) {
        new File(dirPath).mkdirs();
        new SaveImageTask(activity, new File(dirPath, fileName + "." + suffix),
                suffix.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG).execute(bitmap);
    }

    /** Length of a voice note in whole seconds, rounded. */
    public int getDuration(File file) throws IOException {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file.getPath());
            player.prepare();
            return (player.getDuration() + 500) / 1000;
        } finally {
            player.release();
        }
    }
}
