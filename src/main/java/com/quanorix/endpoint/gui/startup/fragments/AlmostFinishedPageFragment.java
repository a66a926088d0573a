/*
 * Content fragment for a startup page that only sets its own layout and adds no behaviour.
 */
package com.quanorix.endpoint.gui.startup.fragments;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.endpoint.R;

public class AlmostFinishedPageFragment extends PageContentFragment
{
	public AlmostFinishedPageFragment()
	{
		setContentLayoutId(R.layout.startup_almost_finished_page);
	}
}
