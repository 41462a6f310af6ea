package com.cytetor.solremex;

import android.widget.ImageView;

/**
 * Caches a grid row's ImageView so that ImageGridAdapter looks it up only when the row is first
 * inflated.
 */
class ImageViewHolder {

    private final ImageGridAdapter owner;
    ImageView imageView;

    ImageViewHolder(ImageGridAdapter owner) {
        this.owner = owner;
    }

}
