/*
 * Fragment for debug pages that show a LinearLayout of buttons added at runtime by their
 * controllers.
 */
package com.quanorix.commongui.gui.debug.controllers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class DebugPageFragmentBase extends PageContentFragment {
	public LinearLayout m_debugButtons;

	public DebugPageFragmentBase() {
		super();
		setContentLayoutId(R.layout.debug_page_list);
	}

	public void addDebugButton(int stringRes, View.OnClickListener onClickListener) {
		// m_debugButtons is set only in bindToView, so this must run after it, and the inflated
		// layout's root must be a Button for the cast below.
		View layout = LayoutInflater.from(getRoot().getContext()).inflate(R.layout.debug_page_button, m_debugButtons, false);
		Button button = (Button) layout;
		button.setText(stringRes);
		button.setOnClickListener(onClickListener);
		// The string resource doubles as the view id, so two buttons with the same label share an
		// id.
		button.setId(stringRes);
		// Index childCount appends, keeping call order.
		m_debugButtons.addView(button, m_debugButtons.getChildCount());
	}

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		m_debugButtons = (LinearLayout) view.findViewById(R.id.debug_buttons);
	}
}
