/*
 * Builds a CustomDialog with up to two buttons from a fixed layout. Callers first set each
 * button's text and listener with setPositiveButton or setNegativeButton, which return the builder
 * for chaining, and then call build. Each button that has both text and a listener gets a wrapper
 * that forwards clicks to the stored DialogInterface listener, passing the dialog and the matching
 * button constant.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cytetor.solremex.R;

public class CustomDialogBuilder
{
	private String negativeText;
	private String positiveText;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener positiveListener;
	private Context context;

	public CustomDialogBuilder(Context context)
	{
		this.context = context;
	}

	public CustomDialog build()
	{
		LayoutInflater inflater =
				(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);

		View layout = inflater.inflate(R.layout.custom_dialog_layout, null);

		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		if (positiveText != null)
		{
			((Button)layout.findViewById(R.id.positiveButton)).setText(positiveText);
			// With text but no listener, the button is shown but gets no click handler here.
			if (positiveListener != null)
			{
				// The wrapper reads positiveListener at click time, so a later setPositiveButton
				// call on this builder changes what an already built dialog calls.
				layout.findViewById(R.id.positiveButton).setOnClickListener(new PositiveClickListener(this, dialog));
			}
		}
		else
		{
			// if no confirm button just set the visibility to GONE
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}
		// set the cancel button
		if (negativeText != null)
		{
			((Button)layout.findViewById(R.id.negativeButton)).setText(negativeText);
			if (negativeListener != null)
			{
				layout.findViewById(R.id.negativeButton).setOnClickListener(new NegativeClickListener(this, dialog));
			}
		}
		else
		{
			// if no cancel button just set the visibility to GONE
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}
		dialog.setContentView(layout);
		return dialog;
	}

	public CustomDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener)
	{
		positiveText = text;
		positiveListener = listener;
		return this;
	}

	public CustomDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener)
	{
		negativeText = text;
		negativeListener = listener;
		return this;
	}
}
