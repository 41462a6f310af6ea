/*
 * Binds a list of Ask records to RecyclerView rows, one row per record. The constructor sorts the
 * caller's list in place, and getAsks returns that same list. Each row is inflated into a
 * PostViewHolder and filled with a round avatar, a masked phone, the address, a formatted time, a
 * bracketed answer count, a description and a photo grid.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bumptech.glide.Glide;
import com.cytetor.solremex.R;
import com.solremex.bean.Ask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AskListAdapter extends
		RecyclerView.Adapter<PostViewHolder> {
	private List<Ask> asks;
	/**
	 * Shared by every bind; the pattern gives text like "2015-03-07 14:05:09".
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	Context context;

	public AskListAdapter(Context context, List<Ask> asks) {
		this.asks = asks;
		this.context = context;
		// Sorts the caller's list itself, not a copy, by Ask's natural order, so positions match
		// the sorted order.
		Collections.sort(asks);
	}

	private void bindPictures(ArrayList<String> pics, GridView grid) {
		// A new grid adapter is built on every bind; an empty list gives an empty grid.
		PhotoGridAdapter adapter = new PhotoGridAdapter(this, pics);
		grid.setAdapter(adapter);

	}

	@Override
	public int getItemCount() {
		return asks.size();
	}

	@Override
	public PostViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
		return this.createHolder(viewGroup, itemType);
	}

	@Override
	public void onBindViewHolder(PostViewHolder viewHolder, int i) {
		this.bindAsk(viewHolder, i);
	}

	@SuppressWarnings("unchecked")
	public void bindAsk(PostViewHolder h, int i) {
		Ask ask = asks.get(i);
		// The face drawable shows while loading and again if the load fails.
		Glide.with(context).load(ask.getFace()).asBitmap().centerCrop().placeholder(R.drawable.face)
				.error(R.drawable.face)
				.into(new CircularBitmapTarget(this, h.faceView, h));

		String phone = ask.getPhone();
		// The raw value is set first, so a null or empty phone is shown unmasked.
		h.phoneView.setText(phone);
		if (phone != null && !phone.equals("")) {
			// Hides characters 4 to 7, e.g. "13812345678" hides "2345". A phone shorter than 8
			// characters throws StringIndexOutOfBoundsException.
			h.phoneView.setText(phone.substring(0, 4) + context.getString(R.string.phone_hide) + phone.substring(8));
		}

		h.addressView.setText(ask.getAddress());
		h.timeView.setText(dateFormat.format(ask.getDate()));

		// When the count is null or 0, the text view is empty.
		h.answerCountView.setText(null);
		if (ask.getAnswernum() != null && ask.getAnswernum() > 0) {
			// A count of 3 becomes the left bracket string, "3", then the right bracket string.
			h.answerCountView.setText(context.getResources().getString(R.string.left_bracket)
					+ ask.getAnswernum()+context.getResources().getString(R.string.right_bracket));
		}

		h.descView.setText(ask.getDes1());

		// Collects pic1 to pic6 in order, skipping null or empty ones, so the grid gets 0 to 6
		// URLs without gaps.
		ArrayList<String> photos = new ArrayList<String>();
		if (ask.getPic1() != null && !ask.getPic1().equals(""))
			photos.add(ask.getPic1());
		if (ask.getPic2() != null && !ask.getPic2().equals(""))
			photos.add(ask.getPic2());
		if (ask.getPic3() != null && !ask.getPic3().equals(""))
			photos.add(ask.getPic3());
		if (ask.getPic4() != null && !ask.getPic4().equals(""))
			photos.add(ask.getPic4());
		if (ask.getPic5() != null && !ask.getPic5().equals(""))
			photos.add(ask.getPic5());
		if (ask.getPic6() != null && !ask.getPic6().equals(""))
			photos.add(ask.getPic6());
		this.bindPictures(photos, h.gridView);

	}

	public PostViewHolder createHolder(ViewGroup viewGroup, int itemType) {

		View view = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.communication_itme, viewGroup, false);

		// The row is inflated with attachToRoot false because RecyclerView attaches it itself.
		return new PostViewHolder(this, view);
	}

	public List<Ask> getAsks() {
		return asks;
	}

}
