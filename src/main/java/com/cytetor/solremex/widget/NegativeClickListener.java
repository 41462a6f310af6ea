/*
 * Forwards a click on the dialog's negative button to the builder's current negativeListener,
 * passing the dialog and BUTTON_NEGATIVE; it does not dismiss the dialog itself.
 */
package com.cytetor.solremex.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener
{
	final CustomDialogBuilder builder;
	final CustomDialog dialog;

	NegativeClickListener(CustomDialogBuilder builder, CustomDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
