/*
 * Draws a price trend chart: seven striped rows, x-axis ticks for a year, quarter or month, and a
 * smoothed line with value labels. Its size comes from the screen's metrics at construction, and
 * onMeasure reports that size regardless of layout. Each setter stores the data and mode, calls
 * computeRange to get the value bounds and y scale, counts the days to get stepX, then calls
 * getPointList and postInvalidate. getPointList keeps only the first, last and turning samples,
 * with labels keyed by their y pixel. onDraw rebuilds the control points on each pass and draws
 * the path through them.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.cytetor.solremex.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PricesTrendView extends View {

	/**
	 * paint use to draw the white rows of the background
	 */
	private Paint backgroundPaint;

	/**
	 * paint use to draw the grey rows of the grid
	 */
	private Paint gridPaint;

	/**
	 * paint use to draw the x axis and its ticks
	 */
	private Paint tickPaint;

	/**
	 * paint use to draw the values text
	 */
	private Paint textPaint;

	/**
	 * paint use to draw the trend line
	 */
	private Paint linePaint;

	/**
	 * record the width of the screen
	 */
	int width;

	/**
	 * the height of the chart
	 */
	int height;

	/**
	 * the row height of the grid
	 */
	int rowHeight;

	/**
	 * the max value of the data list
	 */
	private double maxValue;

	/**
	 * the min value of the data list
	 */
	private double minValue;

	/**
	 * the delta value between the grid line
	 */
	private double valueStep;

	/**
	 * the number of the days which for drawing the x axis
	 */
	private int dayCount;

	/**
	 * the show mode of the chart: 0 for year, 1 for quarter, 2 for month
	 */
	private int mode;

	/**
	 * the quarter (1 to 4) shown in quarter mode
	 */
	private int quarter;

	/**
	 * the data list of the chart
	 */
	private ArrayList<Double> values;

	/**
	 * the points on the chart
	 */
	private ArrayList<TrendPoint> points;

	/**
	 * use to get value by the y coordinate of a point
	 */
	private HashMap<Double, Double> valueLabels;

	/**
	 * the control points computed from the points to make a smooth line
	 */
	private ArrayList<TrendPoint> controlPoints;

	/**
	 * pixels per unit of value on the y axis
	 */
	private double scale;

	/**
	 * the step between x axis
	 */
	private int stepX;

	/**
	 * context used to get res id
	 */
	private Context context;

	public PricesTrendView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PricesTrendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public PricesTrendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private float toFloat(Double value) {
		// Converts through the double's decimal string, so the float is the nearest value to that
		// text.
		return Float.parseFloat(String.valueOf(value));
	}

	private void init() {
		// Sets width, height and rowHeight before anything else, because onMeasure and every later
		// coordinate depend on them.
		getWidthHeight();

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(Color.WHITE);

		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setStyle(Paint.Style.FILL);
		gridPaint.setColor(Color.parseColor("#f1f2f4"));

		tickPaint = new Paint();
		tickPaint.setColor(Color.parseColor("#e1e3e8"));
		tickPaint.setAntiAlias(true);
		// The same paint draws the 5dp axis line and fills the small tick rectangles.
		tickPaint.setStrokeWidth(dpToPx(5));
		tickPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(spToPx(13));
		textPaint.setTextAlign(Paint.Align.CENTER);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(dpToPx(2));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.parseColor("#ffa13a"));

	}

	private int spToPx(float sp) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Rounds to the nearest pixel; for example 13sp at a scaledDensity of 1.5 gives 19.5 + 0.5
		// = 20.
		return (int) (sp * scale + 0.5f);
	}

	private String formatValue(Double value) {
		// Always gives two decimals and at least one integer digit, so 0.5 becomes "0.50" and
		// 3.456 becomes "3.46".
		DecimalFormat df = new DecimalFormat("######0.00");
		return df.format(value);
	}

	/**
	 * compute the max value, min value
	 * 
	 * the value step between grid lines
	 * 
	 * then compute the scale of the y axis, that's the drawable height
	 * divided by the value range
	 */
	private void computeRange() {
		// With an empty list, maxValue and minValue keep their earlier values (0 on the first
		// call), and the padding below turns them into 1 and -1.
		for (int i = 0; i < values.size(); i++) {
			if (i == 0) {
				maxValue = values.get(i);
				minValue = values.get(i);
			}
			if (values.get(i) > maxValue) {
				maxValue = values.get(i);
			}
			if (values.get(i) < minValue) {
				minValue = values.get(i);
			}
		}
		// Pads by one and rounds outward, so the range is at least 2 and the division for scale is
		// never by zero; for values 12.3 to 15.7 this gives 11 to 17 and a valueStep of 1.2.
		maxValue = Math.ceil(maxValue + 1);
		minValue = Math.floor(minValue - 1);

		valueStep = (maxValue - minValue) / 5;

		// Five rows of height hold the full range. With a height of 1400 and a rowHeight of 200,
		// scale = 1000 / 6 ≈ 166.7 px per unit, so minValue sits on the axis at row 6 and maxValue
		// about at row 1.
		scale = (height - rowHeight * 2) / (maxValue - minValue);

	}

	/**
	 * this method do some preparation for draw() method.
	 * 
	 * which compute the coordinates of the first, last and turning points
	 * 
	 */
	private void getPointList() {
		valueLabels = new HashMap<Double, Double>();
		points = new ArrayList<TrendPoint>();
		// Empty data leaves points empty, so onDraw skips the line.
		if (values.size() > 0) {
			points.add(new TrendPoint(this, 0, rowHeight
					* 6 - (values.get(0) - minValue) * scale));
			// Labels are keyed by the y pixel, so equal values share one entry with the same
			// label.
			valueLabels.put(rowHeight * 6 - (values.get(0) - minValue) * scale,
					values.get(0));
			// Keeps only strict local peaks and troughs. For [3,5,4,4,6], index 1 is kept but the
			// flat 4s are not, so the points are indexes 0, 1 and 4.
			for (int i = 1; i < values.size() - 1; i++) {
				if ((values.get(i) < values.get(i - 1) && values.get(i) < values
						.get(i + 1))
						|| (values.get(i) > values.get(i - 1) && values
								.get(i) > values.get(i + 1))) {
					points.add(new TrendPoint(this, stepX * i, rowHeight
							* 6 - (values.get(i) - minValue) * scale));
					valueLabels.put(rowHeight * 6 - (values.get(i) - minValue)
							* scale, values.get(i));
				}
			}
			// The last sample is always added; with a single value it lands on the first point at
			// x 0, giving two equal points.
			points.add(new TrendPoint(this, (values.size() - 1)
					* stepX, rowHeight * 6
					- (values.get(values.size() - 1) - minValue) * scale));
			valueLabels.put(rowHeight * 6 - (values.get(values.size() - 1) - minValue) * scale, values.get(values.size()-1));
		}

	}

	/**
	 * Uses density rather than scaledDensity, so sizes don't follow the font scale; rounds to the
	 * nearest pixel.
	 */
	public int dpToPx(float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public void setQuarterData(String startYear, String quarterID,
			ArrayList<Double> data) {
		values = data;
		mode = 1;
		// For quarters outside 1 to 4 the switch falls to default and dayCount keeps its previous
		// value.
		quarter = Integer.parseInt(quarterID);
		// Must run before getPointList, which reads minValue and scale; stepX must also be set
		// before that call.
		computeRange();

		Calendar calendar = Calendar.getInstance();
		// Clears every field so the month lengths depend only on the year and month set here.
		calendar.clear();
		calendar.set(Calendar.YEAR, Integer.valueOf(startYear));

		switch (quarter) {
		case 1:
			calendar.set(Calendar.MONTH, 0);
			// In a leap year this gives 31 + 29 + 31 = 91 days, otherwise 90.
			dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.MONTH, 1);
			dayCount += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.set(Calendar.MONTH, 2);
			dayCount += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			break;

		case 2:
			calendar.set(Calendar.MONTH, 3);
			dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.clear();
			calendar.set(Calendar.MONTH, 4);
			dayCount += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.clear();
			calendar.set(Calendar.MONTH, 5);
			dayCount += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			break;

		case 3:
			calendar.set(Calendar.MONTH, 6);
			dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.clear();
			calendar.set(Calendar.MONTH, 7);
			dayCount += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.clear();
			calendar.set(Calendar.MONTH, 8);
			dayCount += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			break;

		case 4:
			calendar.set(Calendar.MONTH, 9);
			dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.clear();
			calendar.set(Calendar.MONTH, 10);
			dayCount += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.clear();
			calendar.set(Calendar.MONTH, 11);
			dayCount += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			break;

		default:
			break;
		}

		// Integer division: 1080 px over a 91-day quarter gives 1080 / 90 = 12 px per day, putting
		// the last day at x 1080.
		stepX = width / (dayCount - 1);

		getPointList();
		// postInvalidate may be called off the UI thread and schedules onDraw.
		postInvalidate();
	}

	public void setYearData(String date, ArrayList<Double> data) {
		values = data;
		mode = 0;
		computeRange();

		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Calendar.YEAR, Integer.valueOf(date));
		// Gives 365 or 366, so a 1080 px width yields stepX = 1080 / 364 or 1080 / 365, which is 2
		// px either way.
		dayCount = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);

		stepX = width / (dayCount - 1);

		getPointList();
		postInvalidate();
	}

	public void setMonthData(String year, String monthID, ArrayList<Double> data) {
		values = data;
		mode = 2;
		computeRange();

		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Calendar.YEAR, Integer.valueOf(year));
		// monthID is 1-based and Calendar months are 0-based, so "2" selects February (28 or 29
		// days).
		calendar.set(Calendar.MONTH, Integer.valueOf(monthID) - 1);
		dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		stepX = width / (dayCount - 1);

		getPointList();
		postInvalidate();

	}

	/**
	 * For each interior point p1 with neighbours p0 and p2, v2 is the unit bisector of the
	 * directions to the neighbours, and v3 and v4 are its two perpendiculars. Each control point
	 * is placed on the side facing a neighbour, at 10% of the distance to that neighbour. The
	 * result holds one pair per interior point, with the pair for points[j] at indexes 2j-2 and
	 * 2j-1 and the first of each pair facing the previous point.
	 */
	public void getControlPoint() {

		controlPoints = new ArrayList<TrendPoint>();
		// With fewer than three points the loop doesn't run and the list stays empty.
		for (int i = 0; i < points.size() - 2; i++) {
			TrendPoint p0 = points.get(i);
			TrendPoint p1 = points.get(i + 1);
			TrendPoint p2 = points.get(i + 2);
			TrendPoint p01 = new TrendPoint(this, p0.x
					- p1.x, p0.y - p1.y);
			TrendPoint p21 = new TrendPoint(this, p2.x
					- p1.x, p2.y - p1.y);

			double a = p01.length();
			double b = p21.length();
			TrendPoint v2 = p01.normalize().add(p21.normalize()).normalize();
			TrendPoint v3 = new TrendPoint(this, v2.y, -1 * v2.x);
			TrendPoint v4 = new TrendPoint(this, -1 * v2.y, v2.x);

			// An angle under 90 degrees means v3 faces p0, so v3 gets the distance to p0;
			// otherwise v4 does and is added first to keep the pair order.
			if (v3.angleTo(p01) < 90) {
				TrendPoint controlPoint1 = v3.scale(a * 0.1).add(p1);
				TrendPoint controlPoint2 = v4.scale(b * 0.1).add(p1);
				controlPoints.add(controlPoint1);
				controlPoints.add(controlPoint2);
			}else {
	            TrendPoint controlPoint1 = v3.scale(b * 0.1).add(p1);
	            TrendPoint controlPoint2 = v4.scale(a * 0.1).add(p1);
	            controlPoints.add(controlPoint2);
	            controlPoints.add(controlPoint1);
	        }
		}

	}

	void getWidthHeight() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		width = dm.widthPixels;
		// Half the screen height plus a fifteenth; a 1920 px screen gives 960 + 128 = 1088, so
		// rowHeight is 155.
		height = dm.heightPixels / 2 + dm.heightPixels / 15;
		rowHeight = height / 7;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Even rows are white and odd rows grey; the axis line is drawn after row 5, and the loop
		// stops after the white row 6.
		for (int i = 0; i <= 6; i++) {
			if (i % 2 == 0) {
				canvas.drawRect(0, rowHeight * i, width, rowHeight * (i + 1),
						backgroundPaint);
				if (i == 6) {
					break;
				}
			} else {
				canvas.drawRect(0, rowHeight * i, width, rowHeight * (i + 1),
						gridPaint);
			}

			if (i == 5) {
				canvas.drawLine(0, rowHeight * 6, width, rowHeight * 6, tickPaint);
			}
		}

		if (mode == 2) {
			// Ticks at i = 4, 9, 14, 19 and 24 are labelled 5 to 25, because day 1 sits at x 0 and
			// day d at stepX * (d - 1).
			for (int i = 4; i <= 24; i += 5) {
				canvas.drawRect(stepX * i - dpToPx(2), rowHeight * 6, stepX
						* i + dpToPx(2), rowHeight * 6 + dpToPx(5), tickPaint);
				canvas.drawText(String.valueOf(i + 1), stepX * i,
						rowHeight * 6 + dpToPx(20), textPaint);
			}

			canvas.drawText(context.getResources().getString(R.string.ri), width - dpToPx(10),
					rowHeight * 6 + dpToPx(20), textPaint);
		}

		if (mode == 0) {
			// Year ticks split the width evenly rather than by stepX; 1080 px gives a tickWidth of
			// 98, with ticks at 98 to 980 labelled 2 to 11.
			int tickWidth = width / 11;
			for (int i = 1; i < 11; i++) {
				canvas.drawRect(i * tickWidth - dpToPx(2), rowHeight
						* 6, i * tickWidth + dpToPx(2), rowHeight
						* 6 + dpToPx(5), tickPaint);
				canvas.drawText(String.valueOf(i + 1), i * tickWidth, rowHeight
						* 6 + dpToPx(20), textPaint);
			}

			canvas.drawText(context.getResources().getString(R.string.yue), width - dpToPx(10), rowHeight * 6
					+ dpToPx(20), textPaint);

		}

		if (mode == 1) { // quarter mode: a single tick in the middle, drawn
							// only for the second quarter
			int tickWidth = width / 2;
			if (quarter == 2) {
				for (int i = 1; i < 2; i++) {
					canvas.drawRect(i * tickWidth - dpToPx(2), rowHeight
							* 6, i * tickWidth + dpToPx(2), rowHeight
							* 6 + dpToPx(5), tickPaint);
					canvas.drawText(String.valueOf(i + 1), i * tickWidth,
							rowHeight * 6 + dpToPx(20), textPaint);
				}
			}

		}

		// points is null until a setter has run, so nothing is plotted before data arrives.
		if (points != null && points.size() > 0) {
			getControlPoint();
			Path path = new Path();
			// The first and last segments are quadratic, using the single nearest control point.
			// The segment from points[i] to points[i+1] is cubic, using controlPoints[2i-1] after
			// points[i] and controlPoints[2i] before points[i+1]. Only interior points get labels
			// here.
			if (points.size() > 2) {
				path.moveTo(toFloat(points.get(0).x), toFloat(points.get(0).y));
				path.quadTo(toFloat(controlPoints.get(0).x), toFloat(controlPoints.get(0).y), toFloat(points.get(1).x),
						toFloat(points.get(1).y));
				canvas.drawText(formatValue(valueLabels.get(points.get(1).y)),
						toFloat(points.get(1).x), toFloat(points.get(1).y), textPaint);
				for (int i = 1; i < points.size() - 2; i++) {
					path.cubicTo(toFloat(controlPoints.get(i * 2 - 1).x), toFloat(controlPoints.get(i * 2 - 1).y),
							toFloat(controlPoints.get(i * 2).x), toFloat(controlPoints.get(i * 2).y),
							toFloat(points.get(i + 1).x), toFloat(points.get(i + 1).y));
					canvas.drawText(formatValue(valueLabels.get(points.get(i + 1).y)),
							toFloat(points.get(i + 1).x), toFloat(points.get(i + 1).y), textPaint);
				}
				path.quadTo(toFloat(controlPoints.get(controlPoints.size() - 1).x),
						toFloat(controlPoints.get(controlPoints.size() - 1).y),
						toFloat(points.get(points.size() - 1).x),
						toFloat(points.get(points.size() - 1).y));
			} else {
				// Exactly two points (no turning points): the curve bends through the middle
				// sample's position. With 5 values that sample is index 2 at x 2*stepX. Both end
				// labels are nudged inward so they stay on screen.
				path.moveTo(toFloat(points.get(0).x), toFloat(points.get(0).y));
				path.quadTo(values.size() / 2 * stepX, 
		                toFloat(rowHeight * 6 - (values.get(values.size() / 2) - minValue) * scale), 
		                toFloat(points.get(1).x), toFloat(points.get(1).y));
				canvas.drawText(formatValue(valueLabels.get(points.get(0).y)),
						toFloat(points.get(0).x) + dpToPx(15),
						toFloat(points.get(0).y), textPaint);
				canvas.drawText(formatValue(valueLabels.get(points.get(1).y)),
						toFloat(points.get(1).x) - dpToPx(20),
						toFloat(points.get(1).y), textPaint);
			}
			canvas.drawPath(path, linePaint);
			
			// The unit label sits at the top right and is drawn only when there is data.
			canvas.drawText(context.getResources().getString(R.string.price_unit), width - dpToPx(25), rowHeight, textPaint);

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's constraints and reports the size taken from the screen metrics.
		setMeasuredDimension(width, height);
	}
}
