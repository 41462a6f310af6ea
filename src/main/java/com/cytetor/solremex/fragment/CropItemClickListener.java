/*
 * Click handler for one item in the crop dialog. It marks that item checked with the highlight
 * colour, records its label as the chosen crop, and resets every other item in owner.cropViews to
 * the unchecked look.
 */
package com.cytetor.solremex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytetor.solremex.R;

class CropItemClickListener implements View.OnClickListener {
    final MyselfFragment owner;
    final LinearLayout layout;
    final int position;

    CropItemClickListener(MyselfFragment owner, LinearLayout layout, int position){
        this.owner = owner;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = (ImageView)layout.getChildAt(0);
        imageView.setImageResource(R.mipmap.check);
        TextView textView = (TextView)layout.getChildAt(1);
        textView.setTextColor(
                owner.getResources().getColor(R.color.bg_background));
        // The label text itself is the selection; CropDownloadClickListener later looks the crop
        // up by this name.
        owner.selectedCrop = textView.getText().toString();

        // position must match this item's index in cropViews, as loadCrops assigns it; the skip
        // keeps the clicked item checked.
        for (int i = 0; i < owner.cropViews.size(); i++){
            if (i == position) continue;
            LinearLayout layout = (LinearLayout)owner.cropViews.get(i);
            imageView = (ImageView)layout.getChildAt(0);
            imageView.setImageResource(R.mipmap.not_check);
            textView = (TextView)layout.getChildAt(1);
            textView.setTextColor(owner.getResources().getColor(R.color.plan_textcolor));
        }
    }
}
