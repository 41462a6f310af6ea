/*
 * Callback interface with one method that receives a RelativeLayout container.
 */
package com.cytetor.solremex.widget;

import android.widget.RelativeLayout;

public interface LayoutReadyCallback
{
	public void onLayoutReady(RelativeLayout container);
}
