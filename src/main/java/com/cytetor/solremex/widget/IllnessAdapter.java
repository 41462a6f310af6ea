/*
 * RecyclerView adapter that shows one row per Illness with its first name and symptom text.
 * onCreateViewHolder inflates recycler_view_item into an IllnessViewHolder. onBindViewHolder casts
 * the holder to that type and fills it, attaching a fresh IllnessClickListener bound to that row's
 * Illness. The listener uses this adapter's context, pendingPictures and createDetailIntent to
 * fetch missing pictures and open IllActivity.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytetor.solremex.IllActivity;
import com.cytetor.solremex.R;
import com.solremex.bean.Illness;

import java.util.ArrayList;
import java.util.List;

public class IllnessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private List<Illness> illnesses;
	/**
	 * Replaced with a new list by IllnessClickListener on each row click; it holds the file names
	 * still to download.
	 */
	ArrayList<String> pendingPictures;
	Context context;

	public IllnessAdapter(Context context, List<Illness> illnesses)
	{
		this.illnesses = illnesses;
		this.context = context;
	}

	/**
	 * The detail screen receives the illness id as the long extra "id".
	 */
	Intent createDetailIntent(long id){
		Intent detailIntent = new Intent(context, IllActivity.class);
		detailIntent.putExtra("id", id);
		return detailIntent;
	}
	
	public List<Illness> getIllnesses()
	{
		return illnesses;
	}


	@Override
	public int getItemCount()
	{
		return illnesses.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		return createIllnessHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
	{
		bindItem((IllnessViewHolder)viewHolder, i);
	}

	public void bindItem(IllnessViewHolder holder, int i)
	{
		final Illness illness = illnesses.get(i);
		holder.nameView.setText((illness.getName1()));
		holder.symptomView.setText(illness.getSymptom());
		holder.detailLayout.setOnClickListener(new IllnessClickListener(this, illness));
	}

	public IllnessViewHolder createIllnessHolder(ViewGroup viewGroup, int i)
	{
		View view = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.recycler_view_item, viewGroup, false);
		return new IllnessViewHolder(this, view);
	}
}
