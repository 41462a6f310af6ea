/*
 * Holds the child views of one calendar cell so CalendarAdapter can rebind without repeated
 * lookups.
 */
package com.cytetor.solremex.widget;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CalendarViewHolder
{
	TextView dayTimeView;
	TextView dayWeekView;
	TextView dayHintTimeView;
	TextView dayHintWeekView;
	RelativeLayout tagLayout;
}
