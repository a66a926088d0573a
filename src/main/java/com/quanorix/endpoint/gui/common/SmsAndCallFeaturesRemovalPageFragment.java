/*
 * Fragment for the feature-removal dialog. It binds a body text view and a list text view from its
 * layout, then grows the list one bullet line at a time, placing the bullet after the text in
 * right-to-left languages.
 */
package com.quanorix.endpoint.gui.common;

import com.quanorix.endpoint.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class SmsAndCallFeaturesRemovalPageFragment extends AbstractDialogFragment {

	public TextView m_bodyText;
	public TextView m_listText;

	public SmsAndCallFeaturesRemovalPageFragment() {
		setContentLayoutId(R.layout.common_sms_and_call_features_removal_page);
	}

	/**
	 * Reads the list's current text and writes it back with one more line, so each call appends.
	 * For example, in a left-to-right language two calls give two lines, each starting with a
	 * bullet and ending in a newline. Calling this before bindToView fails because m_listText is
	 * still null.
	 */
	public void addTextItem(@StringRes final int stringRes) {
		String listText = m_listText.getText().toString();
		if (RTLHelper.isRtlLanguage()) {
			listText += GuiResources.getString(stringRes) + " •\n";
		} else {
			listText += "• " + GuiResources.getString(stringRes) + '\n';
		}

		m_listText.setText(listText);
	}

	@Override
	public void bindToView(View rootView) {
		super.bindToView(rootView);

		m_bodyText = (TextView) rootView.findViewById(R.id.sms_and_call_features_removal_page_text);
		m_listText = (TextView) rootView.findViewById(R.id.sms_and_call_features_removal_page_list_text);

		// Runs after both views are bound, so the mirroring applies to the whole bound layout.
		RTLHelper.revertView(rootView);
	}

	public TextView getBodyTextView() {
		return m_bodyText;
	}
}
