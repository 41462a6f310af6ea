package com.cytetor.solremex.fragment;

import android.graphics.Bitmap;
import android.support.v4.c.a.ac;
import android.support.v4.c.a.ae;
import android.widget.ImageView;

import com.a.a.h.b.b_2;

/**
 * Image target for the face view. The result is written to owner.faceImage, which is the same view
 * passed to super.
 */
class FaceImageTarget extends b_2 {
    final MyselfFragment owner;

    FaceImageTarget(MyselfFragment o, ImageView view){
        super(view);
        owner = o;
    }

    @Override
    protected void a(Bitmap resource) {
        ac circularBitmapDrawable =
                ae.a(
                        owner.e(), resource);
        // a(true) is applied to the drawable before it replaces the face image.
        circularBitmapDrawable.a(true);
        owner.faceImage.setImageDrawable(circularBitmapDrawable);
    }
}
