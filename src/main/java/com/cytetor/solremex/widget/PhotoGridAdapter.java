/*
 * Grid adapter that shows one image per URL string. Each image is loaded with Glide into a
 * recycled item_image view whose ImageView is cached in a PhotoGridViewHolder tag. The placeholder
 * and the error image are both default_error.
 */
package com.cytetor.solremex.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.cytetor.solremex.R;

import java.util.ArrayList;

class PhotoGridAdapter extends BaseAdapter
{
	final AskListAdapter owner;
	private LayoutInflater inflater;
	private ArrayList<String> urls;

	public PhotoGridAdapter(AskListAdapter owner, ArrayList urls)
	{
		super();
		this.owner = owner;
		this.urls = urls;
		// A list of exactly 7 loses its last entry, leaving 6. Because the caller's list object
		// itself is stored, the caller sees the removal too. Lists of any other size are kept as
		// given.
		if (urls.size() == 7)
		{
			urls.remove(urls.size() - 1);
		}
		inflater = LayoutInflater.from(owner.context);

	}

	public String getUrl(int i)
	{
		return urls.get(i);
	}

	@Override
	public int getCount()
	{
		return urls.size();
	}

	@Override
	public Object getItem(int i)
	{
		return getUrl(i);
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup viewGroup)
	{
		PhotoGridViewHolder holder;
		if (v == null)
		{
			v = inflater.inflate(R.layout.item_image, viewGroup, false);
			holder = new PhotoGridViewHolder(this);
			holder.imageView = v.findViewById(R.id.imageView);
			v.setTag(holder);
		}
		else
		{
			holder = (PhotoGridViewHolder)v.getTag();
		}

		String url = urls.get(i);
		Glide.with(owner.context)
				.load(url)
				.placeholder(R.mipmap.default_error)
				.error(R.mipmap.default_error)
				.centerCrop()
				.crossFade()
				.into(holder.imageView);
		return v;
	}
}
