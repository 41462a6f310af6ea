/*
 * Pages full-screen through a list of photo paths handed in by the picker, and lets the user drop
 * the photo on show. The pager's adapter reads the shared photos list directly, so each delete
 * edits that list and then tells the adapter and the title to refresh. Any back exit, including
 * the one after the last photo is deleted, returns the list as it stands.
 */
package com.cytetor.solremex.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytetor.solremex.R;
import com.cytetor.solremex.photopicker.widget.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through "extra_photos" from "extra_current_item"; 删除 drops the photo shown. Back returns
 * RESULT_OK with the photos left in "preview_result".
 */
public class PhotoPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    private ArrayList<String> photos;
    private ViewPagerFixed pager;
    private TextView titleView;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager rebuild every page on notifyDataSetChanged; without it, a deleted
            // photo's page would stay on screen after the list has shifted.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added by hand; the view itself is the page key that
            // isViewFromObject compares.
            ImageView view = (ImageView) getLayoutInflater().inflate(R.layout.photo_picker_page, container, false);
            Glide.with(PhotoPreviewActivity.this).load(new File(photos.get(position))).into(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_picker_preview);
        photos = getIntent().getStringArrayListExtra("extra_photos");
        // the add tile of the callers' grids is not a photo
        photos.remove("000000");
        titleView = findViewById(R.id.picker_title);
        pager = findViewById(R.id.vp_photos);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Moving to a page other than 0 fires onPageSelected, but page 0 does not, hence the
        // explicit showTitle afterwards.
        pager.setCurrentItem(getIntent().getIntExtra("extra_current_item", 0));
        findViewById(R.id.action_discard).setOnClickListener(this);
        showTitle();
    }

    private void showTitle() {
        // Shows the current page counted from 1, for example 2 of 5.
        titleView.setText(getString(R.string.picker_preview_title, pager.getCurrentItem() + 1, photos.size()));
    }

    @Override
    public void onClick(View v) {
        // Removes by index, unlike the removal by value in onCreate. With 3 photos on the second
        // page, the former third photo moves into that page and the title reads 2 of 2.
        photos.remove(pager.getCurrentItem());
        // Deleting the last photo closes the screen and returns an empty list.
        if (photos.isEmpty()) {
            onBackPressed();
            return;
        }
        adapter.notifyDataSetChanged();
        showTitle();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so back always yields RESULT_OK,
        // even when nothing was deleted.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("preview_result", photos));
        super.onBackPressed();
    }
}
