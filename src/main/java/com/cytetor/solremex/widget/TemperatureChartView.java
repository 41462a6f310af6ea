/*
 * Draws a line chart of the temperatures in WeatherActivity.selectedDays, with one column per
 * entry. Each column shows a dot, the temperature label, a day or night icon, the wind text and
 * the hour. The list and the screen size are captured at construction. onMeasure sizes the view to
 * fit every column. onDraw advances startX across the columns and then resets it, because
 * onMeasure also reads it.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import com.cytetor.solremex.R;
import com.cytetor.solremex.WeatherActivity;
import com.solremex.bean.Day;

import java.util.ArrayList;

/**
 * Temperature chart for weather page
 */
public class TemperatureChartView extends View
{
	private Context context;
	private ArrayList<Day> dayList;
	private Paint dotPaint;
	private Paint linePaint;
	private Paint temperaturePaint;
	private Paint hourPaint;
	private Paint windPaint;
	private int startX;
	private int columnSpacing;
	private int screenWidth;
	private int screenHeight;

	public TemperatureChartView(Context context)
	{
		super(context);
		this.context = context;
		initPaints();
	}

	/**
	 * Hours 0 to 9 get the zero_prefix string in front, so 7 becomes the prefix, "7" and the hour
	 * suffix, while 14 gets only the suffix.
	 */
	private String formatHour(int hour)
	{
		if (hour > 9)
		{
			return hour + context.getResources().getString(R.string.hour);
		}
		else
		{
			return context.getResources().getString(R.string.zero_prefix) + hour + 
					context.getResources().getString(R.string.hour);
		}
	}

	private void initPaints()
	{
		// selectedDays must be non-null here, because getWidthHeight calls size() on it straight
		// away.
		dayList = (ArrayList) WeatherActivity.selectedDays;
		setBackgroundColor(context.getResources().getColor(R.color.white));
		getWidthHeight();
		dotPaint = new Paint();
		dotPaint.setAntiAlias(true);
		dotPaint.setColor(Color.parseColor("#FF9800"));

		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#FF9800"));
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(4);

		linePaint.setStyle(Paint.Style.FILL);
		temperaturePaint = new Paint();
		temperaturePaint.setAntiAlias(true);
		temperaturePaint.setColor(Color.BLACK);
		temperaturePaint.setTextSize(spToPx(15));
		temperaturePaint.setTextAlign(Paint.Align.CENTER);

		hourPaint = new Paint();
		hourPaint.setAntiAlias(true);
		hourPaint.setColor(Color.parseColor("#8DA9FF"));
		hourPaint.setTextSize(spToPx(15));
		hourPaint.setTextAlign(Paint.Align.CENTER);

		windPaint = new Paint();
		windPaint.setAntiAlias(true);
		windPaint.setColor(Color.BLACK);
		windPaint.setTextSize(spToPx(12));
		windPaint.setTextAlign(Paint.Align.CENTER);
	}

	private int spToPx(float sp)
	{
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int)(sp * scale + 0.5f);
	}

	private void getWidthHeight()
	{
		DisplayMetrics m = this.getResources().getDisplayMetrics();
		screenWidth = m.widthPixels;
		screenHeight = m.heightPixels;
		// On a 1080 px wide screen, startX is 108, and the spacing is 360 for 5 entries or 216 for
		// 6 or more.
		startX = screenWidth / 10;
		if (dayList.size() < 6)
		{
			columnSpacing = screenWidth / 3;
		}
		else
		{
			columnSpacing = screenWidth / 5;
		}
	}

	public int dpToPx(float dp)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dp * scale + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		Paint.FontMetrics metrics = temperaturePaint.getFontMetrics();
		float tempTextHeight = metrics.bottom - metrics.top;
		metrics = dotPaint.getFontMetrics();
		float dotHeight = metrics.bottom - metrics.top;
		// This is the reference height of the dot row: on a 1920 px screen, 384 + 64 = 448.
		int startHeight = screenHeight / 5 + screenHeight / 30;
		if (dayList != null && dayList.size() > 0)
		{
			int max = 0;
			int min = 0;
			int middle = 0;
			for (int i = 0; i < dayList.size(); i++)
			{
				if (i == 0)
				{
					max = dayList.get(i).getWd();
					min = dayList.get(i).getWd();
				}
				else
				{
					if (dayList.get(i).getWd() > max)
					{
						max = dayList.get(i).getWd();
					}
					if (dayList.get(i).getWd() < min)
					{
						min = dayList.get(i).getWd();
					}

				}
				middle += dayList.get(i).getWd();
				if (i == dayList.size() - 1)
				{
					// middle is the integer average; for example, 20, 24 and 22 give 22, and each
					// dot is placed by its offset from it.
					middle = middle / dayList.size();
				}
			}
			int space = 0;
			if (max != min)
			{
				// Gives pixels per degree over a span of screenHeight/11. With 1920 px and a
				// 4-degree range, 174 / 4 = 43, so 24 sits 86 px above the middle. A range over
				// 174 degrees gives 0, and equal temperatures draw a flat line.
				space = (screenHeight / 11) / (max - min);
			}
			else
			{
				space = 0;
			}

			for (int i = 0; i < dayList.size(); i++)
			{

				int diff = dayList.get(i).getWd() - middle;

				// 绘制点
				canvas.drawCircle(startX, startHeight - diff * space, dpToPx(3), dotPaint);
				// 绘制线
				if (i != (dayList.size() - 1))
				{
					// Each segment ends at the next entry's dot one column to the right, so the
					// last entry draws no line.
					canvas.drawLine(startX, startHeight - diff * space, startX + columnSpacing, startHeight - (dayList.get(i + 1).getWd() - middle) * space,
						linePaint);
				}
				// 绘制温度
				canvas.drawText(dayList.get(i).getWd() + context.getResources().getString(R.string.degree_Celsius), startX, startHeight - diff * space - dotHeight,
					temperaturePaint);
				// 绘制昼夜图标
				canvas.drawBitmap(WeatherIcons.createScaledIcon(context, dayList.get(i).getHour()),
						startX - context.getResources().getDimension(R.dimen.pic_Size) / 2, startHeight - diff * space
								- tempTextHeight * 2 - dotHeight, null);
				// 绘制风向
				canvas.drawText(dayList.get(i).getWind(), startX, screenHeight/3 , windPaint);
				// 绘制时间
				canvas.drawText(formatHour(dayList.get(i).getHour()), startX, screenHeight/15 , hourPaint);

				// Moves to the next column; the wind and hour labels above sit on fixed rows at
				// screenHeight/3 and screenHeight/15, whatever the temperature.
				startX = startX + columnSpacing;
			}
			// Resetting lets the next draw, and onMeasure, start again from the first column.
			startX = screenWidth / 10;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (dayList != null && dayList.size() > 0)
		{

			// One startX margin on each side plus one spacing per gap: 8 entries on a 1080 px
			// screen give 216 + 7 × 216 = 1728 px.
			int width = startX * 2;
			for (int i = 1; i < dayList.size(); i++)
			{
				width += columnSpacing;
			}
			setMeasuredDimension(width, screenHeight / 3 + screenHeight / 40);

		}

	}

}
