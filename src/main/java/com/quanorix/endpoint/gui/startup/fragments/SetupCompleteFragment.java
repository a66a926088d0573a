/*
 * Content fragment for the setup-complete page that only sets the layout; its clicks are handled
 * by SetupCompleteController.
 */
package com.quanorix.endpoint.gui.startup.fragments;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.endpoint.R;

public class SetupCompleteFragment extends PageContentFragment
{
	public SetupCompleteFragment()
	{
		setContentLayoutId(R.layout.startup_setup_complete_page);
	}
}
