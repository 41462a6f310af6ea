/*
 * Feeds the question screen's picture grid from a list of path strings. The entry "000000" draws a
 * fixed add-picture icon, and every other entry is loaded as an image by Glide. Rows reuse
 * recycled views through an ImageViewHolder stored in each view's tag.
 */
package com.cytetor.solremex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 添加图片显示界面
 */
class ImageGridAdapter extends BaseAdapter {

    final QuestionActivity activity;
    /**
     * Holds the list passed to the constructor itself, so a removal here changes the caller's list
     * too.
     */
    private ArrayList<String> images;
    private LayoutInflater inflater;

    public ImageGridAdapter(QuestionActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
        // A list of exactly seven entries loses its last one, which keeps the grid at six tiles,
        // the same limit that the picker and AddImageClickListener use. Other sizes are left as
        // they are.
        if (images.size() == 7) {
            images.remove(images.size() - 1);
        }
        inflater = LayoutInflater.from(this.activity);
    }

    public String getImage(int position) {
        return images.get(position);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // A new row is inflated and its ImageView is looked up once; a recycled row gets the
        // cached holder back from its tag.
        if (convertView == null) {
            holder = new ImageViewHolder(this);
            convertView = inflater.inflate(R.layout.item_image, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        String path = images.get(position);
        if (path.equals("000000")) {
            holder.imageView.setImageResource(R.mipmap.pic);
        } else {
            // Glide shows the default picture while loading and when the path cannot be loaded,
            // and crops the image to fill the tile.
            Glide.with(this.activity)
                    .load(path)
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade()
                    .into(holder.imageView);
        }
        return convertView;
    }

}
