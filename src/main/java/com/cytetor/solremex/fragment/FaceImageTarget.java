/*
 * Glide target for the profile face. It wraps the decoded bitmap in a RoundedBitmapDrawable and
 * places it on the owner's faceImage.
 */
package com.cytetor.solremex.fragment;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class FaceImageTarget extends BitmapImageViewTarget {
    final MyselfFragment owner;

    FaceImageTarget(MyselfFragment owner, ImageView view){
        super(view);
        this.owner = owner;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(
                        owner.getResources(), resource);
        // setCircular(true) is applied to the drawable before it replaces the face image.
        circularBitmapDrawable.setCircular(true);
        // loadFace passes owner.faceImage as this target's view, so the drawable lands on the same
        // view the target wraps.
        owner.faceImage.setImageDrawable(circularBitmapDrawable);
    }
}
