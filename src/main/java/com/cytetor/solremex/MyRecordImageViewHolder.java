/*
 * Caches a grid row's ImageView so that recycled rows skip findViewById.
 */
package com.cytetor.solremex;

import android.widget.ImageView;

class MyRecordImageViewHolder {

    final MyRecordImageAdapter adapter;
    ImageView imageView;

    MyRecordImageViewHolder(MyRecordImageAdapter adapter) {
        this.adapter = adapter;
    }
}
