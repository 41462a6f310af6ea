package com.cytetor.solremex;

import android.graphics.Bitmap;
import android.widget.ImageView;

class PersonInfoAvatarTarget extends com.a.a.h.b.b_2 {

    final PersonInfoActivity activity;

    PersonInfoAvatarTarget(PersonInfoActivity activity, ImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    @Override
    protected void a(Bitmap rs) {
        // The loaded bitmap is wrapped and set on headView directly, not on the view passed to the
        // constructor.
        android.support.v4.c.a.ac rbd = android.support.v4.c.a.ae.a(activity.getResources(), rs);
        rbd.a(true);
        activity.headView.setImageDrawable(rbd);
    }

}
