/*
 * Question screen for writing a text and attaching pictures. Pictures come in three ways: from the
 * camera through PhotoPicker (request code 1), from a picker result (code 10) or from a preview
 * result (code 20). All three update selectedImages and call showImages, which rebuilds imagePaths
 * and gives the grid a new adapter. imagePaths always ends with the literal "000000" entry, and
 * that is also the grid's only item when the screen opens.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cytetor.solremex.photopicker.PhotoPicker;
import com.cytetor.solremex.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 提问
 *
 */
public class QuestionActivity extends BaseActivity{

    private Button sendBtn;
    private ImageView backImg;
    private MyGridView gridView;
    private ImageView cameraImg;

    EditText contentEdit;

    /**
     * imagePaths is what the grid displays: the selected paths followed by "000000".
     * selectedImages holds the user's selection.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    ArrayList<String> selectedImages = new ArrayList<>();
    private ImageGridAdapter imageAdapter;

    private PhotoPicker photoPicker;

    private String tag = QuestionActivity.class.getSimpleName();

    // 根据所选的图片绘制出图片
    private void showImages(ArrayList<String> selectedImages) {

        // 先把显示的图片数据清掉，再重新绘制
        if (imagePaths != null && imagePaths.size() > 0){
            imagePaths.clear();
        }
        // remove drops only the first "000000", so the entry is not doubled when showImages
        // appends it again below.
        if (selectedImages.contains("000000")){
            selectedImages.remove("000000");
        }
        imagePaths.addAll(selectedImages);
        imagePaths.add("000000");
        // A new adapter is created on each call instead of updating the old one.
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        gridView.setAdapter(imageAdapter);
        try {
            // The full path list is logged as JSON; any exception is only printed.
            Log.e("--", new JSONArray(imagePaths).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void openCamera() {
        try {
            // Request code 1 is handled in onActivityResult; if PhotoPicker throws IOException, a
            // msg_no_camera toast is shown instead.
            startActivityForResult(photoPicker.getTakePictureIntent(), 1);
        } catch (IOException x) {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            x.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code changes nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // 预览结果
                    case 20: {
                        ArrayList<String> list = data.getStringArrayListExtra("preview_result");
                        Log.d(tag, "ListExtra: ListExtra = [" + list.size());
                        // The preview list replaces selectedImages as the same object, so
                        // showImages strips "000000" from it directly.
                        selectedImages = list;
                        showImages(list);
                        break;
                    }
                    // 拍照
                    case 1: {
                        // handlePictureTaken is called before the path is appended; with no
                        // current path, the result is ignored.
                        if (photoPicker.getCurrentPhotoPath() != null) {
                            photoPicker.handlePictureTaken();
                            selectedImages.add(photoPicker.getCurrentPhotoPath());
                            showImages(selectedImages);
                        }
                        break;
                    }
                    // 选择图片
                    case 10: {

                        ArrayList<String> list = data.getStringArrayListExtra("select_result");
                        // The picker result replaces the whole selection, but selectedImages stays
                        // the same list object.
                        selectedImages.clear();
                        for (String pic : list) {
                            selectedImages.add(pic);
                        }
                        Log.d(tag, "list: list = [" + list.size());
                        // 根据所选的图片绘制出图片
                        showImages(selectedImages);
                        break;
                    }
                    default:
                        break;
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        backImg = (ImageView) findViewById(R.id.back);
        backImg.setOnClickListener(new QuestionFinishListener(this));
        gridView = (MyGridView) findViewById(R.id.gridView);
        sendBtn = (Button) findViewById(R.id.send);
        contentEdit = (EditText) findViewById(R.id.write);
        this.photoPicker = new PhotoPicker(QuestionActivity.this);
        cameraImg = (ImageView)findViewById(R.id.camera);
        cameraImg.setOnClickListener(new AddImageClickListener(this));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        int displayWidth = dm.widthPixels;
        // Width in pixels divided by dpi gives whole inches of screen width, with a floor of 3:
        // 1080 px at 480 dpi gives 2, raised to 3, and 2560 px at 320 dpi gives 8.
        int count = displayWidth / densityDpi;
        count = count < 3 ? 3 : count;

        gridView.setNumColumns(count);
        gridView.setOnItemClickListener(new ImageItemClickListener(this));
        imagePaths.add("000000");
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        gridView.setAdapter(imageAdapter);
        // 发送按钮点击事件
       sendBtn.setOnClickListener(new QuestionSubmitListener(this));
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
}
