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
    protected void setResource(Bitmap rs) {
        // The loaded bitmap is wrapped and set on headView directly, not on the view passed to the
        // constructor.
        RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(activity.getResources(), rs);
        rbd.setCircular(true);
        activity.headView.setImageDrawable(rbd);
    }

}
