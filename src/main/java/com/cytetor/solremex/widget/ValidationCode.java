/*
 * Shows a random code of letters and digits, each character rotated, over 150 coloured noise
 * points and two curved noise lines. The constructor reads the code length (default 4) and text
 * size (default 20sp), generates the code and measures its width, which sizes the view when layout
 * doesn't fix it. Every draw rebuilds the noise, colours and rotations. A touch-down replaces the
 * code and redraws, and getCodeString returns the code now shown.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cytetor.solremex.StyleableAttrs;

import java.util.ArrayList;
import java.util.Random;

/**
 * class that can generate a random identifying code which kinds of attributes
 * can be set
 */
public class ValidationCode extends View {

	private Paint textPaint;
	private Paint noisePaint;
	private Paint linePaint;

	private int width;
	private int height;

	private String code;
	private int codeLength;
	private float textWidth;
	private float textSize;

	private ArrayList<ValidationPoint> noisePoints = new ArrayList<ValidationPoint>();
	private ArrayList<Path> noiseLines;
	private Random random = new Random();

	public ValidationCode(Context context) {
		this(context, null);
	}

	public ValidationCode(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ValidationCode(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		noiseLines = new ArrayList<Path>();

		readAttributes(context, attrs);
		initPaints();
	}

	private int dpToPx(float dp) {
		// Converts with scaledDensity, so the result grows with the user's font scale.
		final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * method that can generate a validation code
	 * 
	 * @param length
	 *            length of the expect validation code string
	 * @return validation code string,the length is what you specify by param
	 *         length
	 */
	public static String generateCode(int length) {
		// A length of 0 or less returns an empty string.
		String result = "";

		Random generator = new Random();
		for (int i = 0; i < length; i++) {
			String kind = null;
			// A fair coin picks letter or digit for each character, then another coin picks upper
			// or lower case.
			int coin = generator.nextInt(2);
			if (coin % 2 == 0) {
				kind = "char";
			} else {
				kind = "num";
			}

			if ("char".equalsIgnoreCase(kind)) {
				int letterCase = generator.nextInt(2);
				int letter = generator.nextInt(26);
				// 65 and 97 are 'A' and 'a' in ASCII, so a letter value of 2 gives 'C' or 'c'.
				result += (char) ((letterCase % 2 == 0 ? 65 : 97) + letter);
			} else if ("num".equalsIgnoreCase(kind)) {
				int digit = generator.nextInt(10);
				result += String.valueOf(digit);
			}
		}
		return result;
	}

	/**
	 * this method initialize the noise lines and noise points
	 */
	private void initNoise() {
		// The sizes are read at draw time because they are set only after layout. Random.nextInt
		// rejects a bound of 0 or less, so width and height must each be at least 3 px.
		height = getHeight();
		width = getWidth();
		noisePoints.clear();

		for (int i = 0; i < 150; i++) {
			ValidationPoint p = new ValidationPoint(this,
					random.nextInt(width) + 10, random.nextInt(height) + 10);
			noisePoints.add(p);
		}
		noiseLines.clear();
		for (int i = 0; i < 2; i++) {
			Path path = new Path();
			// Each line starts in the top-left third and ends in the lower-right half. The control
			// point is half the absolute deltas, measured from the origin; start (20,10) and end
			// (300,80) give a control point of (140,35).
			int startX = random.nextInt(width / 3) + 10;
			int startY = random.nextInt(height / 3) + 10;
			int endX = random.nextInt(width / 2) + width / 2 - 10;
			int endY = random.nextInt(height / 2) + height / 2 - 10;
			path.moveTo(startX, startY);
			path.quadTo(Math.abs(endX - startX) / 2,
					Math.abs(endY - startY) / 2, endX, endY);
			noiseLines.add(path);
		}
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.IndentifyingCode);
		// Index 0 gives the code length, defaulting to 4.
		codeLength = a.getInteger(0, 4);
		// If index 1 is absent, both calls fall back to 20sp in pixels, for example 40 px at a
		// scaled density of 2.
		textSize = a.getDimension(
				1,
				a.getDimensionPixelSize(1,
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_SP, 20.0f,
								getResources().getDisplayMetrics())));
		a.recycle();
	}

	private int measureWidth(int measureSpec) {
		// 1.5 times the text width matches the 1.5-step spacing used in onDraw; a textWidth of 100
		// gives a default of 150 by 62.
		int defaultWidth = (int) (textWidth * 1.5f);
		int result = 0;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		// EXACTLY takes the spec size, AT_MOST caps the default at the spec, and UNSPECIFIED uses
		// the default.
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(defaultWidth, specSize);
			} else {
				result = defaultWidth;
			}
		}

		return result;
	}

	private void initPaints() {
		// The code must exist, and the text size must be set, before textWidth is measured; this
		// is why readAttributes runs first.
		code = generateCode(codeLength);

		textPaint = new Paint();
		textPaint.setStrokeWidth(3);
		textPaint.setTextSize(textSize);

		noisePaint = new Paint();
		noisePaint.setStrokeWidth(dpToPx(1));
		noisePaint.setStrokeCap(Paint.Cap.ROUND);

		linePaint = new Paint();
		linePaint.setStrokeWidth(dpToPx(1));
		linePaint.setColor(Color.GRAY);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);

		// Measured once for the first code; codes made later on touch keep this width.
		textWidth = textPaint.measureText(code);
	}

	private int measureHeight(int measureSpec) {
		int defaultHeight = (int) (textWidth / 1.6f);
		int result = 0;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(defaultHeight, specSize);
			} else {
				result = defaultHeight;
			}
		}

		return result;
	}

	public String getCodeString() {
		return code;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The noise is rebuilt on every draw, so each redraw shows a new pattern.
		initNoise();

		int count = code.length();
		// step is the average character width; with a textWidth of 80 and 4 characters, the
		// characters sit at x 0, 30, 60 and 90.
		float step = textWidth / count;

		for (int i = 1; i <= count; i++) {
			// Each character turns -14 to 14 degrees about the view centre; save and restore keep
			// each turn to one character.
			int rotate = random.nextInt(15);
			if (random.nextInt(2) != 1) {
				rotate = -rotate;
			}

			canvas.save();
			canvas.rotate(rotate, width / 2, height / 2);
			textPaint.setColor(Color.BLACK);
			canvas.drawText(String.valueOf(code.charAt(i - 1)), (i - 1)
					* step * 1.5f, 2 * height / 3f, textPaint);
			canvas.restore();
		}

		for (ValidationPoint vp : noisePoints) {
			// Each channel is 20 to 219 and the colour is fully opaque.
			noisePaint.setARGB(0xFF, random.nextInt(200) + 20,
					random.nextInt(200) + 20, random.nextInt(200) + 20);
			canvas.drawPoint(vp.positionX, vp.positionY, noisePaint);
		}

		for (Path path : noiseLines) {
			linePaint.setARGB(0xFF, random.nextInt(200) + 20,
					random.nextInt(200) + 20, random.nextInt(200) + 20);
			canvas.drawPath(path, linePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = measureWidth(widthMeasureSpec);
		int measuredHeight = measureHeight(heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only ACTION_DOWN makes a new code; the return value comes from View's own handling.
			code = generateCode(codeLength);
			invalidate();
			break;
		}

		return super.onTouchEvent(event);
	}
}
