/*
 * Sends a question to the server as multipart parts: the user id, the typed text and the selected
 * pictures, each left out when absent. It checks the network first, shows a loading dialog, and
 * hands the response to QuestionSubmitObserver, which closes that dialog and finishes the screen
 * on success.
 */
package com.cytetor.solremex;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 点击提交按钮发送问题到后台
 */
class QuestionSubmitListener implements View.OnClickListener {

    final QuestionActivity activity;

    QuestionSubmitListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 判断网络是否链接
        if (!ApiClient.getInstance().isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.not_network), Toast.LENGTH_LONG).show();
        } else {
            // An id of 0, the default when none is stored, is treated as no user, so no user id
            // part is sent.
            int userId = activity.getSharedPreferences(
                    activity.getString(R.string.sharedPref),
                    Context.MODE_PRIVATE).getInt("id", 0);
            MediaType mediaType = MediaType.parse("text/plain");
            RequestBody userIdBody = null;
            RequestBody contentBody = null;
            List<MultipartBody.Part> submitImages = null;
            if (userId != 0) {
                userIdBody = RequestBody.create(mediaType, String.valueOf(userId));
            }
            // Empty text leaves contentBody null, so no content part is sent.
            if ((activity.contentEdit.getText().toString() != null) && (!activity.contentEdit.getText().toString().equals(""))) {
                contentBody = RequestBody.create(mediaType, activity.contentEdit.getText().toString());
            }
            // Paths become File objects, which ApiClient turns into picture parts; with no
            // pictures the parts list stays null.
            if ((activity.selectedImages != null) && (activity.selectedImages.size() > 0)) {
                List<File> files = new ArrayList<>();
                for (String path : activity.selectedImages) {
                    File file = new File(path);
                    files.add(file);
                }
                submitImages = ApiClient.getInstance().buildPicParts(files);
            }
            // 开始显示LoadingDialog
            LoadingDialog.getInstance().show(activity);
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // where the observer can touch views and show toasts.
            ApiClient.getInstance().getQuestionService().submitQuestion(contentBody,
                    userIdBody, submitImages)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QuestionSubmitObserver(this));
        }
    }


}
