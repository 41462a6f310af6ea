package com.cytetor.solremex.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Pages endlessly through local picture files: page n shows picture n % size, so the auto-scroll
 * can keep moving to the next page. A file that is still being downloaded shows once refresh() runs
 * after it has arrived.
 */
public class PicturePagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<String> picPaths;

    /** layout is the screen's picture area; the pages need nothing from it. */
    public PicturePagerAdapter(Context context, RelativeLayout layout, ArrayList<String> picPaths) {
        this.context = context;
        this.picPaths = picPaths;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return picPaths.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(BitmapFactory.decodeFile(picPaths.get(position % picPaths.size())));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
