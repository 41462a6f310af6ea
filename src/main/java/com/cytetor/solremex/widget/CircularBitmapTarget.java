package com.cytetor.solremex.widget;

import android.graphics.Bitmap;
import android.support.v4.c.a.ac;
import android.support.v4.c.a.ae;
import android.widget.ImageView;

import com.a.a.h.b.b_2;

/**
 * The loaded result goes to holder.faceView, not through the view handed to super; owner supplies
 * the Resources.
 */
class CircularBitmapTarget extends b_2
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
	protected void a(Bitmap bitmap)
	{
		ac circularBitmapDrawable =
				ae.a(owner.context.getResources(), bitmap);
		circularBitmapDrawable.a(true);
		holder.faceView.setImageDrawable(circularBitmapDrawable);
	}
}
