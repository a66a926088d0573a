/*
 * Page controller that shows a fixed information page for one browser, with the browser name as
 * its only parameter. Callers build the parameters with createControllerParams, which writes the
 * name under PARAM_1. onRestoreState reads it back into m_browserName and onSaveState writes it
 * again, so all three places must use the same key. When attached, the page always gets
 * INFORMATION status. It also gets its header and the fragment's info text from the name, but both
 * are skipped when the name is null or empty.
 */
package com.quanorix.antiphishinggui;

import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.utilities.StringUtils;

public class AntiphishingBuiltInBrowserController extends PageController {

	public final AntiphishingBuiltInBrowserFragment m_fragment = new AntiphishingBuiltInBrowserFragment();

	public String m_browserName;

	/**
	 * Convenience overload that takes only the entity's app name and ignores its other fields.
	 */
	public static StateWriter<ControllerStateKey> createControllerParams(AntiphishingBrowserEntity antiphishingBrowserEntity) {
		return createControllerParams(antiphishingBrowserEntity.getAppName());
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);

		// Set content of the fragment page
		if (!StringUtils.isNullOrEmpty(m_browserName)) {
			setHeader(m_browserName);
			m_fragment.setBrowserInfoText(m_browserName);
		}
		// Set page status
		setPageStatus(ItemStatus.INFORMATION);
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> state) {
		super.onRestoreState(state);

		m_browserName = state.readString(ControllerStateKey.PARAM_1);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> state) {
		super.onSaveState(state);

		state.writeString(ControllerStateKey.PARAM_1, m_browserName);
	}

	public static StateWriter<ControllerStateKey> createControllerParams(String browserName) {
		StateWriter<ControllerStateKey> state = new StateWriter<ControllerStateKey>();

		state.writeString(ControllerStateKey.PARAM_1, browserName);

		return state;
	}
}
