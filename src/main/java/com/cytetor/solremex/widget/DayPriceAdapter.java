/*
 * Shows a list of day labels with their prices, one row from the day_price layout per entry. The
 * arrays are parallel: row i shows days[i] and prices[i]. The row count comes from days alone, so
 * prices needs an entry at every index of days.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cytetor.solremex.R;

public class DayPriceAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] days;
    private double[] prices;


    public DayPriceAdapter(Context context, String[] days, double[] prices) {
        this.context = context;
        this.days = days;
        this.prices = prices;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public Object getItem(int position) {
        return days[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        // A row is inflated only when no recycled view is offered, and its two text views are kept
        // in the tag so that reuse skips the lookups.
        if (convertView == null) {
            holder = new TextHolder();
            convertView = inflater.inflate(R.layout.day_price, null);
            holder.dayView = convertView.findViewById(R.id.tv_day);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }
        holder.dayView.setText(days[position]);
        // String.valueOf prints the double as it is, so 12.5 shows as "12.5" and 3 as "3.0".
        holder.priceView.setText(String.valueOf(prices[position]));
        return convertView;
    }

}
