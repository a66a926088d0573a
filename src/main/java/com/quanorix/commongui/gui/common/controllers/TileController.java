/*
 * Tile controller that adds to click forwarding a TileFragment and a navigation target returned by
 * getTargetPage. A default fragment is created up front. onAttachToFragment replaces it with the
 * given fragment, resets its status to WITHOUT_STATUS and routes its clicks to this controller.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.gui.common.fragments.TileFragment;
import com.quanorix.commontools.common.TileStatus;

public class TileController extends SimpleClickController implements ITargetPageController
{
	public TileFragment m_tileFragment;
	public GuiModuleNavigationPath m_targetPage;

	public TileController()
	{
		m_tileFragment = new TileFragment();
	}

	@Override
	public GuiModuleNavigationPath getTargetPage()
	{
		return m_targetPage;
	}

	public TileFragment getTileFragment()
	{
		return m_tileFragment;
	}

	public void onApplicationReload()
	{
	}

	public void onAttachToFragment(final TileFragment tileFragment)
	{
		// From here on getTileFragment, getFragment and setSelected all act on the attached
		// fragment rather than the default one.
		m_tileFragment = tileFragment;
		getTileFragment().setTileStatus(TileStatus.WITHOUT_STATUS);

		getTileFragment().setOnFragmentClickListener(this);
	}

	public void setSelected(boolean selected)
	{
		getTileFragment().setSelected(selected);
	}

	public void setTargetPage(final GuiModuleNavigationPath targetPage)
	{
		m_targetPage = targetPage;
	}

	@Override
	public TileFragment getFragment()
	{
		return getTileFragment();
	}
}
