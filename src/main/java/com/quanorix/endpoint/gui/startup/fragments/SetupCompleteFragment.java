package com.quanorix.endpoint.gui.startup.fragments;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * Content page that only sets its layout; all behaviour is inherited.
 */
public class SetupCompleteFragment extends PageContentFragment
{
	public SetupCompleteFragment()
	{
		setContentLayoutId(2131427672);
	}
}
