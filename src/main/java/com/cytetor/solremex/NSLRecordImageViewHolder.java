/*
 * Caches a grid row's ImageView so that recycled rows skip findViewById.
 */
package com.cytetor.solremex;

import android.widget.ImageView;

class NSLRecordImageViewHolder {

    ImageView imageView;
    final NSLRecordImageAdapter adapter;

    NSLRecordImageViewHolder(NSLRecordImageAdapter adapter) {
        this.adapter = adapter;
    }
}
