/*
 * Supplies rows for the price screen's drop-down list. It chooses the row layout from the
 * activity's popupType and, for type 2, from whether the data switch reads month or quarter. Each
 * layout must hold a TextView with id tv, which receives the item text.
 */
package com.cytetor.solremex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉菜单 adapter
 */
class PopupListAdapter extends BaseAdapter {

    private final PriceActivity activity;
    Context context;
    List<String> items;

    public PopupListAdapter(PriceActivity activity, Context context, List items) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is chosen only when a row is first inflated; a recycled row keeps the layout
        // it was built with even if popupType has changed.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (this.activity.popupType == 1) {
                // Type 1 is the year list; any type other than 1 or 2 falls back to the plain list
                // layout.
                convertView = inflater.inflate(R.layout.pop_year, null);
            } else if (this.activity.popupType == 2) {
                if (this.activity.dataChangeTv.getText().toString().equals(this.activity.getResources().getString(R.string.month_data))){
                    convertView = inflater.inflate(R.layout.pop_month, null);
                } else {
                    convertView = inflater.inflate(R.layout.pop_quarter, null);
                }
            } else {
                convertView = inflater.inflate(R.layout.pop_list, null);
            }
        }
        //文字赋值
        TextView textView = (TextView) convertView.findViewById(R.id.tv);
        // This runs for recycled and new rows alike, since only the text differs between items.
        textView.setText(items.get(position));

        return convertView;

    }
}
