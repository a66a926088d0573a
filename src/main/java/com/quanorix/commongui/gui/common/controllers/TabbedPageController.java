/*
 * Page controller with a row of tab buttons and a ContainerController that shows one subpage at a
 * time. addSubPage registers subpages in tab order as page-class and button-id pairs. On attach it
 * loads the buttons layout, binds each subpage button, binds the container's fragment as content
 * and forces a switch to the saved or default tab. A click on a tab button switches subpage; any
 * other click goes to the content controller and then to the base class. The selected index is
 * saved under SELECTED_TAB, so a restored controller reopens the same tab.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.TabbedPageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.entities.CurrentAccessRights;

import java.util.ArrayList;
import java.util.List;

public class TabbedPageController extends PageController
{

	/**
	 * Builds state for opening a tabbed page on a given tab: createControllerParams(2) writes 2
	 * under SELECTED_TAB, which onRestoreState later reads into m_currentPageIndex.
	 */
	public static StateWriter<ControllerStateKey> createControllerParams(final int currentPageIndex)
	{
		StateWriter<ControllerStateKey> state = new StateWriter<>();
		writeCurrentPageIndexToState(state, currentPageIndex);
		return state;
	}

	public static int readCurrentPageIndexFromState(StateReader<ControllerStateKey> state)
	{
		return state.readInt(ControllerStateKey.SELECTED_TAB);
	}

	public static void writeCurrentPageIndexToState(StateWriter<ControllerStateKey> state, int currentPageIndex)
	{
		state.writeInt(ControllerStateKey.SELECTED_TAB, currentPageIndex);
	}

	public TabbedPageFragment m_fragment;
	public ContainerController m_contentController;
	public List<PageInGroup> m_subpages;
	/**
	 * -1 means no subpage has been loaded yet.
	 */
	public int m_currentPageIndex;

	/**
	 * Must be set before attach, because onAttachToFragment loads this layout before binding any
	 * tab buttons.
	 */
	public int m_buttonsLayoutId;

	public TabbedPageController()
	{
		m_fragment = new TabbedPageFragment();
		m_contentController = new ContainerController();
		m_subpages = new ArrayList<>();
		m_currentPageIndex = -1;
	}

	/**
	 * The bound requires a class that is both a PageController and a container content controller;
	 * the list order defines the tab indexes.
	 */
	public <T extends PageController & ContainerController.IContentController> void addSubPage(final Class<T> pageClass,
																							   final int openButtonId)
	{
		m_subpages.add(new PageInGroup(pageClass, openButtonId));
	}

	@Override
	public void onAction(final int action)
	{
		m_contentController.onAction(action);
	}

	@Override
	public void onAttachToFragment(final PageFragment fragment)
	{
		super.onAttachToFragment(fragment);

		// The buttons must be loaded before bindButton, which binds ids inside this layout.
		m_fragment.loadButtons(m_buttonsLayoutId);

		/*register all tabbed page subpages button clicks*/
		for (PageInGroup pageInGroup : m_subpages)
		{
			m_fragment.bindButton(pageInGroup.m_openButtonId);
		}

		/*attach tabbed page to fragment*/
		m_contentController.setOwnerPage(this);
		m_fragment.bindContentView(m_contentController.getFragment());

		m_fragment.setOnFragmentClickListener(this);

		//switch to the default page (current page index)
		final int pageToShow = m_currentPageIndex > 0 ? m_currentPageIndex : 0;
		// The switch is forced because after a restore m_currentPageIndex already equals
		// pageToShow, yet the content still has to be loaded.
		switchToSubpage(pageToShow, true);
	}

	public final boolean onButtonSwitchPage(final int buttonId)
	{
		boolean switched = false;
		for (int i = 0; i < m_subpages.size(); i++)
		{
			// The first subpage with a matching button id wins. A click on the already selected
			// tab still counts as handled even though nothing reloads.
			switched = m_subpages.get(i).m_openButtonId == buttonId;
			if (switched)
			{
				switchToSubpage(i, false);
				break;
			}
		}
		return switched;
	}

	@Override
	public void onDestroy()
	{
		if (m_contentController != null)
		{
			m_contentController.onDestroy();
		}

		super.onDestroy();
	}

	@Override
	public void onFragmentClick(final int buttonId)
	{
		final boolean handledClick = onButtonSwitchPage(buttonId);

		if (!handledClick)
		{
			// Clicks that are not tab buttons reach the shown subpage first and then the base
			// page.
			m_contentController.onFragmentClick(buttonId);
			super.onFragmentClick(buttonId);
		}
	}

	@Override
	public void onPageStateChanged()
	{
		super.onPageStateChanged();

		// The instanceof test also excludes a null current content controller.
		if (m_contentController != null && m_contentController.getCurrentContentController() instanceof PageController)
		{
			((PageController)m_contentController.getCurrentContentController()).onPageStateChanged();
		}
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> state)
	{
		super.onRestoreState(state);
		// The restored index replaces -1 and takes effect at the next onAttachToFragment.
		m_currentPageIndex = readCurrentPageIndexFromState(state);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> state)
	{
		super.onSaveState(state);
		writeCurrentPageIndexToState(state, m_currentPageIndex);
	}

	public void setButtonsLayoutId(final int buttonsLayoutId)
	{
		m_buttonsLayoutId = buttonsLayoutId;
	}

	public final void switchToSubpage(final int subPageIndex, boolean forceSwitch)
	{
		// With tab 1 shown, a click on tab 1 does nothing and a click on tab 2 loads its class and
		// highlights its button; forceSwitch reloads even the same index.
		if (forceSwitch || m_currentPageIndex != subPageIndex)
		{
			m_currentPageIndex = subPageIndex;

			final PageInGroup pageToBeOpened = m_subpages.get(m_currentPageIndex);
			m_contentController.loadContent(pageToBeOpened.m_pageClass);
			m_fragment.selectButton(pageToBeOpened.m_openButtonId);
		}
	}

	@Override
	public void updateFragmentsAccessRights(CurrentAccessRights accessRights)
	{
		super.updateFragmentsAccessRights(accessRights);

		/* Updates the content controller*/
		if (m_contentController != null && m_contentController.getCurrentContentController() instanceof PageController)
		{
			((PageController)m_contentController.getCurrentContentController()).updateFragmentsAccessRights(
				accessRights);
		}
	}

	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	public static class PageInGroup
	{
		/**
		 * The class the container loads when this tab is opened.
		 */
		public final Class<? extends ContainerController.IContentController> m_pageClass;
		public final int m_openButtonId;

		public PageInGroup(Class<? extends ContainerController.IContentController> pageClass, final int openButtonId)
		{
			m_pageClass = pageClass;
			m_openButtonId = openButtonId;
		}
	}
}
