/*
 * Looks up the views of one post row for AskListAdapter and sets the column count of its photo
 * grid. The count is the screen width in whole inches, with a minimum of 3.
 */
package com.cytetor.solremex.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytetor.solremex.R;

public class PostViewHolder extends RecyclerView.ViewHolder
{
	final AskListAdapter owner;
	
	public RelativeLayout answerLayout;
	public RelativeLayout shareLayout;
	public CircleImageView faceView;
	public TextView phoneView;
	public TextView addressView;
	public TextView timeView;
	public TextView descView;
	public TextView answerCountView;
	public MyGridView gridView;

	public PostViewHolder(AskListAdapter owner, View v)
	{
		super(v);
		this.owner = owner;
		faceView = v.findViewById(R.id.face);
		phoneView = v.findViewById(R.id.phone);
		addressView = v.findViewById(R.id.address);
		timeView = v.findViewById(R.id.time);
		descView = v.findViewById(R.id.desc1);
		gridView = v.findViewById(R.id.gridView);
		answerCountView = v.findViewById(R.id.answernum);
		answerLayout = v.findViewById(R.id.toanswer);
		shareLayout = v.findViewById(R.id.share);

		// Uses the full display width, not the grid's own width, so every row gets the same count.
		int screenWidth = owner.context.getResources().getDisplayMetrics().widthPixels;
		int density = owner.context.getResources().getDisplayMetrics().densityDpi;
		// This divides integer pixels by dots per inch: 1080 px at 480 dpi gives 2, which is
		// raised to 3, while 1600 px at 320 dpi gives 5.
		int column = screenWidth / density;
		if(column < 3){
			column = 3;
		}
		gridView.setNumColumns(column);
	}
}
