/*
 * Chooses a day or night icon by hour and scales it to the pic_Size dimension.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytetor.solremex.R;

public class WeatherIcons
{
	public static Bitmap pickWeatherBitmap(Context context, int hour)
	{
		// Hours 6 through 18 use the day icon; 5, 19 and every other hour use the night icon.
		if (hour > 5 && hour < 19)
		{
			return BitmapFactory.decodeResource(context.getResources(), R.mipmap.day);
		}
		else
		{
			return BitmapFactory.decodeResource(context.getResources(), R.mipmap.night);
		}
	}
	
	public static Bitmap createScaledIcon(Context context, int hour){
		int pixelSize = (int)context.getResources().getDimension(R.dimen.pic_Size);
		// Decodes a new bitmap and scales it to a square on every call.
		return Bitmap.createScaledBitmap(pickWeatherBitmap(context, hour), pixelSize, pixelSize, true);
	}
}
