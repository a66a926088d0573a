/*
 * Controller for the threat warning dialog, carrying a result category and the affected URL.
 * createControllerParams stores the category as its enum ordinal under ANTIPHISHING_CATEGORY and
 * the URL under HTML_PAGE_URL. onRestoreState turns the ordinal back into the enum and hands both
 * values to the fragment, and onSaveState writes them again under the same keys. On attach it
 * switches to security-risk mode with a "threat found" header and a single OK button. Any click
 * from the fragment closes the dialog before the base handler sees it.
 */
package com.quanorix.antiphishinggui;

import com.quanorix.antiphishing.R;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("AntiphishingWarningDialog")
public class AntiphishingDialogController extends AbstractDialogController {

	public AntiphishingDialogFragment m_fragment = new AntiphishingDialogFragment();

	public AntiphishingResultCategory m_category;

	public String m_url;

	public static StateWriter<ControllerStateKey> createControllerParams(AntiphishingResultCategory category, String url) {
		StateWriter<ControllerStateKey> state = new StateWriter<ControllerStateKey>();

		state.writeInt(ControllerStateKey.ANTIPHISHING_CATEGORY, category.ordinal());
		state.writeString(ControllerStateKey.HTML_PAGE_URL, url);
		return state;
	}

	@Override
	public AntiphishingDialogFragment getFragment() {
		return m_fragment;
	}

	@Override
	public void onAttachToFragment() {
		super.onAttachToFragment();

		m_fragment.setOnFragmentClickListener(this);
		setSecurityRiskMode();
		setHeaderText(R.string.threat_found);
		showBottomButtons(null, CommonButtonBarButtons.BUTTON_OK);
	}

	@Override
	public void onFragmentClick(int clickCode) {
		dismissDialog();
		super.onFragmentClick(clickCode);
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> state) {
		int category = state.readInt(ControllerStateKey.ANTIPHISHING_CATEGORY);
		// Only a non-negative value is mapped through values(). The stored number is a position in
		// the enum, so it stays valid only while the enum's declaration order matches the order
		// used when it was saved.
		if (category >= 0) {
			m_category = AntiphishingResultCategory.values()[category];
		}
		m_url = state.readString(ControllerStateKey.HTML_PAGE_URL);
		m_fragment.showWarning(m_category, m_url);

		super.onRestoreState(state);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> state) {
		state.writeInt(ControllerStateKey.ANTIPHISHING_CATEGORY, m_category.ordinal());
		state.writeString(ControllerStateKey.HTML_PAGE_URL, m_url);

		super.onSaveState(state);
	}
}
