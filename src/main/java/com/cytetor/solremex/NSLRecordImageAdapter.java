/*
 * Supplies a grid of a note's photos from a list of path strings and reuses each row's holder
 * through the view tag. Every path, with no marker handling, is loaded through Glide with a shared
 * placeholder and error image. The list is held by reference, so the caller's changes appear on
 * the next redraw.
 */
package com.cytetor.solremex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

class NSLRecordImageAdapter extends BaseAdapter {
    final NSLRecordActivity activity;
    private ArrayList<String> images;
    private LayoutInflater inflater;

    public NSLRecordImageAdapter(NSLRecordActivity activity, ArrayList<String> selectedPaths) {
        super();
        this.activity = activity;
        images = selectedPaths;
        // A list of exactly seven entries is cut to six by removing the last one, which changes
        // the caller's list; any other size is kept as it is.
        if (images.size() == 7)
            images.remove(images.size() - 1);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public String getItemAt(int position) {
        return images.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot and not the path.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NSLRecordImageViewHolder viewHolder;
        // A new row is inflated and its ImageView is cached in a holder stored as the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            viewHolder = new NSLRecordImageViewHolder(this);
            convertView = inflater.inflate(R.layout.item_image, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NSLRecordImageViewHolder) convertView.getTag();
        }

        String path = images.get(position);
        // A path that fails to load shows the default error image, the same picture used as the
        // placeholder.
        Glide.with(activity).load(path).placeholder(R.mipmap
                .default_error).error(R.mipmap.default_error).centerCrop().crossFade().into(viewHolder
                .imageView);
        return convertView;
    }
}
