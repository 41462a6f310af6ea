package com.cytetor.solremex.widget;

/**
 * Serves as both a point and a 2D vector. Every operation returns a new instance and never changes
 * this one.
 */
class TrendPoint {

	/**
	 * record the point's x-axis coordinate
	 */
	double x;
	
	/**
	 * record the point's y-axis coordinate
	 */
	double y;
	
	final PricesTrendView view;
	
	/**
	 * 
	 * @param view current view wrapped
	 * @param x
	 * @param y
	 */
	public TrendPoint(PricesTrendView view, double x, double y) {
	    this.view = view;
	    this.x = x;
	    this.y = y;
	}
	
	/**
	 * multiplies both coordinates of the vector by a factor
	 * @param factor the factor to multiply by
	 * @return the point after scaling
	 */
	public TrendPoint scale(double factor) { 
		return new TrendPoint(view, this.x * factor, this.y * factor);
	}
	
	/**
	 * 
	 * @param other vector to be added to this
	 * @return vector after adding the two vectors
	 */
	public TrendPoint add(TrendPoint other) {
	    return new TrendPoint(view, this.x + other.x, this.y + other.y);
	}
	
	/**
	 * 
	 * @return the length of the vector
	 */
	public Double length() {
	    return Math.sqrt(x * x + y * y);
	}
	
	/**
	 * compute the dot product of two vectors
	 * @param other the other point, same type to this point
	 * @return the dot product of two point
	 */
	public double dot(TrendPoint other) {
	    return (x * other.x + y * other.y);
	}
	
	/**
	 * normalize a vector, make this vector's length come back to 1
	 * @return vector after normalized
	 */
	public TrendPoint normalize() {  
		// A zero vector gives NaN coordinates, since 0 times Infinity is NaN.
		double inverseLength = 1.0 / length();
		return new TrendPoint(view, this.x * inverseLength, this.y * inverseLength);
	}
	
	/**
	 *  get the angle in degrees between this vector and the another vector
	 *  
	 *  angle = arccos((a . b)/(|a| x |b|))
	 * @param other the other vector
	 * @return the angle between this vector and the another vector
	 */
	public double angleTo(TrendPoint other) {
	    double denom = length() * other.length();
	    // Result is in degrees from 0 to 180, e.g. (1,0) and (0,1) give 90. A zero-length vector
	    // gives NaN.
	    return Math.acos(dot(other) / denom) * 180 / Math.PI;
	}
	
	@Override
	public String toString() {
	    return "x=" + x + ",y=" + y;
	}
}
