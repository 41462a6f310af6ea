/*
 * Composes a record made of text, photos and a voice recording. The photo grid is fed by images,
 * which setImageList rebuilds from selectedImages and always ends with one "000000" entry. Photos
 * come back through onActivityResult: request 1 adds a camera shot, 10 replaces the list with a
 * picked set and 20 replaces it with the preview result. Camera, audio, grid-item and send actions
 * are handled by separate listener classes that take this activity. AudioPlayer is paused, resumed
 * and released along with the activity.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cytetor.solremex.photopicker.PhotoPicker;
import com.cytetor.solremex.widget.MyGridView;
import com.cytetor.solremex.widget.audioview.AudioPlayer;
import com.cytetor.solremex.widget.audioview.AudioRecordButton;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class MyRecordActivity extends BaseActivity {
    private ImageView backButton;
    private MyGridView gridView;
    private Button sendButton;
    private AudioRecordButton recordButton;
    private ImageView cameraButton;

    EditText writeEdit;
    String recordPath;
    String recordName;
    String noteText;

    /**
     * Backing list of the grid; it holds the selected paths followed by one "000000" entry.
     */
    ArrayList<String> images = new ArrayList<>();

    private MyRecordImageAdapter adapter;
    private String tag = MyRecordActivity.class.getSimpleName();
    /**
     * Paths chosen so far, without the "000000" entry; it is the list passed to setImageList.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    private void setImageList(ArrayList<String> images) {
                if (this.images!= null && this.images.size() > 0) {
            this.images.clear();
        }
        // Drops one "000000" from the passed list, so it is not copied before the single one
        // appended below.
        if(images.contains("000000")){
            images.remove("000000");
        }

        this.images.addAll(images);
        this.images.add("000000");

        // A new adapter is built on every call rather than notifying the old one.
        adapter = new MyRecordImageAdapter(this, this.images);
        gridView.setAdapter(adapter);

        try {
            // Only logs the list as JSON; a failure is printed and does not affect the grid.
            JSONArray array = new JSONArray(this.images);
            Log.e("--",array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PhotoPicker photoPicker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecord);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gridView = (MyGridView) findViewById(R.id.gridView);
        sendButton = (Button) findViewById(R.id.send);
        writeEdit = (EditText) findViewById(R.id.write);
        recordButton = (AudioRecordButton) findViewById(R.id.recordButton);
        photoPicker = new PhotoPicker(this);
        cameraButton = (ImageView) findViewById(R.id.camera);
        cameraButton.setOnClickListener(new MyRecordAddListener(this));

        recordButton.setAudioFinishRecorderListener(new MyRecordAudioListener(this));

        DisplayMetrics display = getResources().getDisplayMetrics();
        // Whole inches of screen width, at least 3. For example, 1080 px at 480 dpi gives 2, which
        // is raised to 3, while 1536 px at 160 dpi gives 9 columns.
        int num = display.widthPixels / display.densityDpi;
        num = num < 3 ? 3 : num;
        gridView.setNumColumns(num);

        //点击GridView中每一条目的监听事件
        gridView.setOnItemClickListener(new MyRecordItemClickListener(this));
        // The grid starts with the "000000" entry alone.
        images.add("000000");
        adapter = new MyRecordImageAdapter(this, images);
        gridView.setAdapter(adapter);

        sendButton.setOnClickListener(new MyRecordSaveListener(this));


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://拍照回调
                    // A camera result adds to the existing selection instead of replacing it.
                    if (photoPicker.getCurrentPhotoPath() != null) {
                        photoPicker.handlePictureTaken();
                        selectedImages.add(photoPicker.getCurrentPhotoPath());
                        this.setImageList(selectedImages);
                        }
                    break;

                case 20://预览窗口
                    // The preview result replaces the picked photos and the grid.
                    ArrayList<String> pathList = data.getStringArrayListExtra("preview_result");
                    Log.d(tag, "ListExtra: ListExtra = [" + pathList.size());
                    selectedImages.clear();
                    selectedImages.addAll(pathList);
                    this.setImageList(selectedImages);
                    break;
                case 10://选择图片回调
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    /*此处处理返回列表*/
                    //以下为数据处理
                    selectedImages.clear();
                    // Replaces the selection with the picked paths, in the order they were
                    // returned.
                    for (String path : result) {
                            selectedImages.add(path);
                        }
                    Log.d(tag, "list: list = [" + result.size());
                    this.setImageList(selectedImages);
                    break;
            }
        }
    }

    final void openCamera() {
        try {
            // Request code 1 matches the camera case in onActivityResult.
            startActivityForResult(photoPicker.getTakePictureIntent(), 1);
        } catch (IOException e) {
            // An IOException from building the capture intent shows msg_no_camera and opens
            // nothing.
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with pause and resume below, so playback follows the activity's lifecycle.
        AudioPlayer.release();
    }


    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioPlayer.resume();
    }
}
