/*
 * Page content fragment that only selects the layout of the unsupported-browser page.
 */
package com.quanorix.antiphishinggui;

import com.quanorix.antiphishing.R;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class AntiphishingUnsupportedBrowserFragment extends PageContentFragment {

	public AntiphishingUnsupportedBrowserFragment() {
		setContentLayoutId(R.layout.antiphishing_browser_unsupported_page);
	}
}
