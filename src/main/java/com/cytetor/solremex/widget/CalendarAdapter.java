/*
 * Feeds a list of dates to an AdapterView, one cell per date, showing each date's two-digit day of
 * month and short weekday name. getView inflates the day_time layout only when no recycled view is
 * offered. It caches the looked-up child views in a CalendarViewHolder stored as the view's tag,
 * and rebinds the text on every call. The Date itself is also set as the tag of the tag layout, so
 * later code holding that view can tell which date it shows.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cytetor.solremex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class CalendarAdapter extends BaseAdapter
{
	private Context context;
	private LinkedList<Date> dates;
	private LayoutInflater inflater;
	/**
	 * Both formatters use the default locale; "dd" pads to two digits and "EE" gives the
	 * abbreviated weekday.
	 */
	SimpleDateFormat dayFormat;
	SimpleDateFormat weekFormat;

	/**
	 * The list is kept by reference, so changes to it show up once the adapter is notified.
	 */
	public CalendarAdapter(Context context, LinkedList<Date> dates)
	{
		this.context = context;
		this.dates = dates;
		dayFormat = new SimpleDateFormat("dd");
		weekFormat = new SimpleDateFormat("EE");
		this.inflater =
				(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return dates.size();
	}

	@Override
	public Object getItem(int position)
	{
		return dates.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CalendarViewHolder holder;
		if (convertView == null)
		{
			holder = new CalendarViewHolder();
			convertView = inflater.inflate(R.layout.day_time, null);
			holder.dayTimeView = convertView.findViewById(R.id.dayTime);
			holder.dayWeekView = convertView.findViewById(R.id.dayWeek);
			holder.dayHintTimeView = convertView.findViewById(R.id.dayHintTime);
			holder.dayHintWeekView = convertView.findViewById(R.id.dayHintWeek);
			holder.tagLayout = convertView.findViewById(R.id.tag);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CalendarViewHolder)convertView.getTag();
		}
		holder.dayTimeView.setText(dayFormat.format(dates.get(position)));
		holder.dayWeekView.setText(weekFormat.format(dates.get(position)));
		holder.dayHintTimeView.setText(dayFormat.format(dates.get(position)));
		holder.dayHintWeekView.setText(weekFormat.format(dates.get(position)));
		holder.tagLayout.setTag(dates.get(position));
		return convertView;
	}

}
