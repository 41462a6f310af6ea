/*
 * Plain holder pairing a day TextView with a price TextView.
 */
package com.cytetor.solremex.widget;

import android.widget.TextView;

class TextHolder {

	TextView dayView;

	TextView priceView;

}
