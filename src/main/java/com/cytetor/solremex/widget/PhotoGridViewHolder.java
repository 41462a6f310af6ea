/*
 * Caches one grid cell's ImageView for PhotoGridAdapter's view recycling.
 */
package com.cytetor.solremex.widget;

import android.widget.ImageView;

class PhotoGridViewHolder
{
	final PhotoGridAdapter adapter;
	PhotoGridViewHolder(PhotoGridAdapter adapter){
		this.adapter = adapter;
	}
	ImageView imageView;
}
