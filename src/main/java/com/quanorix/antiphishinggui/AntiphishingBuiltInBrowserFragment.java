/*
 * Content fragment for the built-in browser page. The constructor selects its layout and
 * bindToView looks up the single info TextView. setBrowserInfoText fills that view with a
 * localized string formatted with the browser name and passed through
 * RTLHelper.ensureTextDirection.
 */
package com.quanorix.antiphishinggui;

import android.view.View;
import android.widget.TextView;

import com.quanorix.antiphishing.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class AntiphishingBuiltInBrowserFragment extends PageContentFragment {

	public TextView m_builtInBrowserInfo;

	@Override
	public void bindToView(View view) {
		super.bindToView(view);
		m_builtInBrowserInfo = (TextView) view.findViewById(R.id.built_in_browser_info);
	}

	public AntiphishingBuiltInBrowserFragment() {
		super();
		setContentLayoutId(R.layout.antiphishing_browser_builtin_page);
	}

	/**
	 * Must run after bindToView, since m_builtInBrowserInfo stays null until then.
	 */
	public void setBrowserInfoText(String browserName) {
		m_builtInBrowserInfo.setText(RTLHelper.ensureTextDirection(GuiResources.getString(R.string.antiphishing_built_in_browser_info,
                browserName)));
	}
}
