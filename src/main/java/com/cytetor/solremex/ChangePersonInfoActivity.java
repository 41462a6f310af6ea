/*
 * Lets the user change their display name and head image and sends both to the server.
 * HeadClickListener is attached to the head image, and a successful result with request code 10
 * stores the returned "select_result" paths and previews the first through Glide. submitPersonInfo
 * builds optional multipart parts and calls updatePersonInfo. The package-private fields, such as
 * selectedImagePaths and preferencesEditor, are open to the same-package listener, action,
 * observer and target classes built with this activity.
 */
package com.cytetor.solremex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePersonInfoActivity extends BaseActivity {

    CircleImageView headImage;
    private TextView nameText;
    private Button confirmButton;
    private ImageView backButton;
    private SharedPreferences preferences;

    String faceUrl;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Paths from the picker result, of which only index 0 is used for the preview and the upload.
     * The list is empty until a result arrives.
     */
    ArrayList<String> selectedImagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepersoninfo);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));
        nameText = (TextView) findViewById(R.id.myname);
        headImage = (CircleImageView) findViewById(R.id.head);
        headImage.setOnClickListener(new HeadClickListener(this));
        confirmButton = (Button) findViewById(R.id.confirm);
        preferences = getSharedPreferences(getString(R.string.sharedPref), Context.MODE_PRIVATE);
        faceUrl = preferences.getString("face", "");
        preferencesEditor = preferences.edit();
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Any part may be null: the name when the field is empty, the member id when preferences hold
     * no id (0), and the picture when nothing was picked or the file no longer exists. The loading
     * dialog is shown before the size check, so the early return below must dismiss it itself.
     */
    final void submitPersonInfo() {
        String name = nameText.getText().toString();
        MultipartBody.Part pic = null;
        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody memberId = null;
        RequestBody nameBody = (name == null || name.equals("")) ? null : RequestBody.create(mediaType, name);
        int id = preferences.getInt("id", 0);
        if (id != 0)
            memberId = RequestBody.create(mediaType, String.valueOf(id));
        LoadingDialog.getInstance().show(this);
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            File file = new File(selectedImagePaths.get(0));
            if (file.exists()) {
                // The limit is 5 * 1024 * 1024 = 5,242,880 bytes, and a bigger file stops the
                // submit before any request is made.
                if (file.length() > 5 * 1024 * 1024) {
                    Toast.makeText(this, getString(R.string.file_outof_size), Toast.LENGTH_SHORT).show();
                    LoadingDialog.getInstance().dismiss();
                    return;
                }
                // The file goes under form field "pic" and is labelled image/png for every file.
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
                pic = MultipartBody.Part.createFormData("pic", file.getName(), fileBody);
            }
        }
        // SavePersonInfoAction sits before observeOn, so it runs with the response off the main
        // thread; only ChangePersonInfoObserver runs on the main thread.
        ApiClient.getInstance().getPersonInfoService().updatePersonInfo(pic, nameBody, memberId)
                .doOnNext(new SavePersonInfoAction(this, name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangePersonInfoObserver(this));
    }

    private void loadHeadImage() {
        // Requires at least one entry in selectedImagePaths. The bitmap is center-cropped, my_head
        // shows while it loads and on error, and HeadLoadTarget, built around headImage, receives
        // the result.
        Glide.with(this).load(selectedImagePaths.get(0)).asBitmap().centerCrop().placeholder(R.mipmap.my_head).error(R.mipmap.my_head).into(new HeadLoadTarget(this, headImage));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 10 is handled. It replaces the whole
        // selection before the preview loads.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    selectedImagePaths = data.getStringArrayListExtra(
                            "select_result");
                    loadHeadImage();
                    break;

                default:
                    break;
            }
        }
    }
}
