/*
 * Content fragment for the welcome page. It fills the welcome text and the store link from
 * resources and makes the link clickable. WelcomePageController checks the link's id to open the
 * store listing.
 */
package com.quanorix.endpoint.gui.startup.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.endpoint.R;

public class WelcomePageFragment extends PageContentFragment
{
	public WelcomePageFragment()
	{
		setContentLayoutId(R.layout.startup_welcome_page);
	}

	@Override
	public void bindToView(View contentView)
	{
		super.bindToView(contentView);

		TextView welcomeText = (TextView)contentView.findViewById(R.id.wizard_welcome_text);
		welcomeText.setText(GuiResources.getText(R.string.startup_welcome_text));

		TextView googlePlayLink = (TextView)contentView.findViewById(R.id.android_market_link);
		googlePlayLink.setText(GuiResources.getText(R.string.startup_welcome_store_link));
		googlePlayLink.setOnClickListener(this);

		// This runs last, after both texts are set and the link listener is attached.
		RTLHelper.revertView(contentView);
	}
}
