/*
 * Collects the MDM server URL for enrollment. Each text change runs validate, which reports
 * through onValidStateChanged whether StringUtils.isValidUrl accepts the current text. The typed
 * value is saved to and restored from fragment state under MDM_ENROLL_HOST.
 */
package com.quanorix.mdmgui.gui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.EditBoxHintHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.mdmgui.R;
import com.quanorix.utilities.StringUtils;

public class MdmEnrollPageFragment extends PageContentFragment {
	public EditText m_urlEditText;

	/**
	 * Default initialization.
	 */
	public MdmEnrollPageFragment() {
		super();

		setContentLayoutId(R.layout.mdm_enroll_page);
	}

	@Override
	public void bindToView(final View view) {
		super.bindToView(view);

		// A new watcher is created on each bind. It validates on every text change, including
		// changes made by setUrl.
		SimpleTextWatcher textEditWatcher = new SimpleTextWatcher() {
			@Override
			public void onTextChanged() {
				MdmEnrollPageFragment.this.validate();
			}
		};

		m_urlEditText = (EditText) view.findViewById(R.id.m_url_edit);
		m_urlEditText.addTextChangedListener(textEditWatcher);
		EditBoxHintHelper.setUrlValidation(m_urlEditText);

		TextView versionText = (TextView) view.findViewById(R.id.m_activate_version_text);
		versionText.setText(GuiResources.getText(R.string.mdm_enroll_info_text));

		RTLHelper.revertView(view.findViewById(R.id.m_url_hint));
	}

	public String getUrl() {
		return m_urlEditText.getText().toString();
	}

	@Override
	public void onRestoreState(final StateReader<FragmentStateKey> stateReader) {
		// If nothing was saved this may be null, and setting null text on an EditText shows an
		// empty field.
		String hostName = stateReader.readString(FragmentStateKey.MDM_ENROLL_HOST);
		// setText notifies the text watchers, so restored text goes through the same validation as
		// typed text.
		setUrl(hostName);
	}

	@Override
	public void onSaveState(final StateWriter<FragmentStateKey> stateWriter) {
		// The raw text is saved whether or not it is currently a valid URL.
		stateWriter.writeString(FragmentStateKey.MDM_ENROLL_HOST, getUrl());
	}

	public void setUrl(final String url) {
		m_urlEditText.setText(url);
	}

	@Override
	public void validate() {
		boolean isValid = StringUtils.isValidUrl(getUrl());

		onValidStateChanged(isValid);
	}
}
