package com.cytetor.solremex.widget;

/**
 * A noise point of a ValidationCode, at x, y.
 */
class ValidationPoint
{
	final ValidationCode code;
	float positionX;
	float positionY;

	public ValidationPoint(ValidationCode code, float x, float y){
		this.code = code;
		positionX = x;
		positionY = y;
	}
	
}
