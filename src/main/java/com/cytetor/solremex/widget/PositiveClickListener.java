/*
 * Forwards a click on the dialog's positive button to the builder's current positiveListener with
 * the dialog and BUTTON_POSITIVE; dismissing is left to that listener.
 */
package com.cytetor.solremex.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener
{
	final CustomDialogBuilder builder;
	final CustomDialog dialog;

	PositiveClickListener(CustomDialogBuilder builder, CustomDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
