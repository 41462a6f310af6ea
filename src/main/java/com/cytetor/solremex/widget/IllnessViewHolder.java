/*
 * Looks up the views of one illness row once, at construction, so IllnessAdapter can bind the
 * name, symptom and click target per position; titleView is found here but not filled by bindItem.
 */
package com.cytetor.solremex.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytetor.solremex.R;

public class IllnessViewHolder extends RecyclerView.ViewHolder
{
	final IllnessAdapter adapter;
	public TextView titleView;
	public TextView nameView;
	public TextView symptomView;
	public LinearLayout detailLayout;

	public IllnessViewHolder(IllnessAdapter adapter, View v)
	{
		super(v);
		this.adapter = adapter;
		titleView = v.findViewById(R.id.title);
		nameView = v.findViewById(R.id.name1);
		symptomView = v.findViewById(R.id.symptom);
		detailLayout = v.findViewById(R.id.toIll);
	}	
}
