/*
 * Glide target that shows a loaded bitmap as a circle: setResource wraps the bitmap in a circular
 * rounded drawable and shows it in the activity's headImage.
 */
package com.cytetor.solremex;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class HeadLoadTarget extends BitmapImageViewTarget {

    final ChangePersonInfoActivity activity;

    HeadLoadTarget(ChangePersonInfoActivity activity, ImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
        drawable.setCircular(true);
        // The drawable goes to activity.headImage, not to the view given to the constructor. The
        // image therefore appears only in headImage, whichever view the target was built with.
        activity.headImage.setImageDrawable(drawable);
    }

}
