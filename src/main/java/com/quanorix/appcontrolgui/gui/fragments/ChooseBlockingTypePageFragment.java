package com.quanorix.appcontrolgui.gui.fragments;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;

/**
 * Menu page for choosing the blocking type; the first item is a non-clickable heading in bold, the
 * other three open choices.
 */
public class ChooseBlockingTypePageFragment extends MenuPageFragment
{
	public ChooseBlockingTypePageFragment()
	{
		setContentLayoutId(2131427449);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);
		// The heading item is looked up twice, once to set it up and once to bold its title text.
		initializeMenuItem(view.findViewById(2131230872), 2131559226).setIsClickable(false);
		((TextView)view.findViewById(2131230872).findViewById(2131231290)).setTypeface(Typeface.DEFAULT_BOLD);

		initializeMenuItem(view.findViewById(2131230868), 2131559203).setIsClickable(true);
		initializeMenuItem(view.findViewById(2131230869), 2131559204).setIsClickable(true);
		initializeMenuItem(view.findViewById(2131230871), 2131559207).setIsClickable(true);
	}
}
