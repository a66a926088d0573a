/*
 * Static helpers that find a child view by id inside a parent view and change its visibility,
 * background, image or text; one helper sets the text colour of a given TextView. The setVisible
 * overloads skip a null view or a missing child. hide, show, setBackground, setImage and both
 * setText overloads do not check the lookup result, so the id must exist in the view. Hidden views
 * use GONE and take no layout space.
 */
package com.quanorix.commongui.gui.common.controllers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;

public class ViewUtils
{
	public static void hide(final View view, final int controlId)
	{
		View control = view.findViewById(controlId);
		control.setVisibility(View.GONE);
	}

	public static void setBackground(final View view, final int controlId, final int backgroundResourceId)
	{
		View control = view.findViewById(controlId);
		control.setBackgroundResource(backgroundResourceId);
	}

	public static void setImage(final View view, final int imageViewId, final int imageResourceId)
	{
		ImageView imageView = (ImageView)view.findViewById(imageViewId);
		imageView.setImageResource(imageResourceId);
	}

	/**
	 * Read-only disables the view and clears its focus; an EditText also gets its cursor moved to
	 * the start. Passing false only enables the view again.
	 */
	public static void setReadOnly(final View view, final boolean readOnly)
	{
		view.setEnabled(!readOnly);
		if (readOnly)
		{
			view.clearFocus();
			if (view instanceof EditText)
			{
				((EditText)view).setSelection(0);
			}
		}
	}

	public static void setText(final View view, final int textViewId, final int textResourceId)
	{
		TextView textView = (TextView)view.findViewById(textViewId);
		textView.setText(textResourceId);
	}

	public static void setText(final View view, final int textViewId, final CharSequence text)
	{
		TextView textView = (TextView)view.findViewById(textViewId);
		textView.setText(text);
	}

	public static void setTextColor(final TextView textView, final int colorResourceId)
	{
		// The colour resource id is resolved to a colour value before it is applied.
		textView.setTextColor(GuiResources.getColorFromResource(colorResourceId));
	}

	public static void setVisible(final View view, final boolean visibility)
	{
		if (view != null)
		{
			// false gives GONE rather than INVISIBLE, so the layout closes the gap.
			view.setVisibility(visibility ? View.VISIBLE : View.GONE);
		}
	}

	public static void setVisible(final View view, final int controlId, final boolean visibility)
	{
		View control = view.findViewById(controlId);
		if (control != null)
		{
			control.setVisibility(visibility ? View.VISIBLE : View.GONE);
		}

	}

	public static void show(final View view, final int controlId)
	{
		View control = view.findViewById(controlId);
		control.setVisibility(View.VISIBLE);
	}

}
