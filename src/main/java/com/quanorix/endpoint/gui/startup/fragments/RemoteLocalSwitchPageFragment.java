/*
 * Content fragment for the two-choice page. bindToView makes this fragment the click listener for
 * both choice buttons, then passes the content view to RTLHelper.revertView.
 */
package com.quanorix.endpoint.gui.startup.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.endpoint.R;

public class RemoteLocalSwitchPageFragment extends PageContentFragment
{
	public RemoteLocalSwitchPageFragment()
	{
		setContentLayoutId(R.layout.startup_remote_local_switch_page);
	}

	@Override
	public void bindToView(View contentView)
	{
		super.bindToView(contentView);
		// These are the same ids that RemoteLocalSwitchPageController checks in onFragmentClick.
		contentView.findViewById(R.id.connect_to_upek_button).setOnClickListener(this);
		contentView.findViewById(R.id.start_wizard_button).setOnClickListener(this);
		RTLHelper.revertView(contentView);
	}
}
