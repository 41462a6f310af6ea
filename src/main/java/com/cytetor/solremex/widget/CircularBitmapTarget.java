/*
 * Glide target that shows a loaded bitmap as a circle: setResource wraps the bitmap in a
 * RoundedBitmapDrawable made circular, using the owner adapter's context resources.
 */
package com.cytetor.solremex.widget;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class CircularBitmapTarget extends BitmapImageViewTarget
{
	final AskListAdapter owner;
	final PostViewHolder holder;
	CircularBitmapTarget(AskListAdapter owner, ImageView view, PostViewHolder holder)
	{
		super(view);
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	protected void setResource(Bitmap bitmap)
	{
		RoundedBitmapDrawable circularBitmapDrawable =
				RoundedBitmapDrawableFactory.create(owner.context.getResources(), bitmap);
		circularBitmapDrawable.setCircular(true);
		// The drawable is set on the holder's faceView rather than through the target's own view.
		holder.faceView.setImageDrawable(circularBitmapDrawable);
	}
}
