package com.cytetor.solremex.widget;

/**
 * A position tied to a ValidationCode; s is x, e is y.
 */
class ValidationPoint
{
	final ValidationCode code;
	float positionX;
	float positionY;

	public ValidationPoint(ValidationCode code, float s, float e){
		this.code = code;
		positionX = s;
		positionY = e;
	}
	
}
