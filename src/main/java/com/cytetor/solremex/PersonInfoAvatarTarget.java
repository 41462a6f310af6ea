/*
 * Glide target that turns each loaded bitmap into a circular RoundedBitmapDrawable instead of
 * showing it as it is.
 */
package com.cytetor.solremex;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class PersonInfoAvatarTarget extends BitmapImageViewTarget {

    final PersonInfoActivity activity;

    PersonInfoAvatarTarget(PersonInfoActivity activity, ImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
        drawable.setCircular(true);
        // The drawable is set on activity.headView, not on the view given to the constructor; that
        // view only goes to the superclass.
        activity.headView.setImageDrawable(drawable);
    }

}
