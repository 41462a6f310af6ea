/*
 * Plain Dialog subclass that only passes a context and theme resource through.
 */
package com.cytetor.solremex.widget;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog
{

	public CustomDialog(Context context, int theme)
	{
		super(context, theme);  
	}

}
