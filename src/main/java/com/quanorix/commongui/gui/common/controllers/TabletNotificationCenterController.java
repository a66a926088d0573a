/*
 * Notification center page showing a global status tile and one inner page chosen by the issue
 * count. When the NOTIFICATION_ISSUES_CHANGED list is empty it loads the subclass's
 * getMaximumProtectionPage with the help page; otherwise it loads NotificationListController. Only
 * one inner controller lives in m_controller. loadInnerPage first unloads the previous one, then
 * creates the new one by class, restores optional state, locks its header and attaches it to this
 * page's frame. On attach the last cached issue list is applied at once; later events reload only
 * when the count changes.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.TabletNotificationCenterFragment;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.core.library.Utils;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.logger.Logger;

import java.util.List;

@AnalyticsName("TabletNotificationCenter")
public abstract class TabletNotificationCenterController extends PageController
{

	public GlobalStatusTileController m_statusTileController;
	public TabletNotificationCenterFragment m_fragment;
	/**
	 * Integer.MIN_VALUE can never equal a list size, so the first count seen, even 0, always loads
	 * a page.
	 */
	public int m_currentIssuesCount;

	public PageController m_controller;

	public TabletNotificationCenterController()
	{
		m_statusTileController = new GlobalStatusTileController();
		m_fragment = new TabletNotificationCenterFragment();
		m_currentIssuesCount = Integer.MIN_VALUE;
	}

	/**
	 * loads inner page
	 * @param pageClass page to be loaded
	 * @param stateReader state with controller parameters
	 * @param useInnerPageNavigation if set to true, inner page will use tablet notification center page navigation
	 */
	public void loadInnerPage(final Class<?> pageClass, final StateReader<ControllerStateKey> stateReader,
			final boolean useInnerPageNavigation)
	{
		unloadCurrentContent();

		// On a null result the failure is logged and m_controller stays null, so no inner page is
		// shown.
		m_controller = Utils.getInstance(PageController.class, pageClass);
		if (m_controller != null)
		{
			if (stateReader != null)
			{
				// State is restored before the fragment is taken and the controller attached, so
				// its parameters are in place when it builds its content.
				m_controller.onRestoreState(stateReader);
			}

			m_controller.setHeaderLocked(true);
			PageContentFragment pageContentFragment = m_controller.getFragment();
			// The inner fragment goes into this page's fragment before the inner controller
			// attaches to the shared page frame.
			m_fragment.setInnerContent(pageContentFragment);
			m_controller.onAttachToFragment(getPageFrameFragment());

			if (useInnerPageNavigation)
			{
				// With inner navigation, page and subpage navigation is routed to this controller
				// and back navigation is ignored.
				m_controller.setPageNavigation(m_innerNavigation);
			}
		}
		else
		{
			Logger.error(TabletNotificationCenterController.class, "loadInnerPage() failed creating controller:", pageClass);
		}
	}

	@Override
	public void onAttachToFragment(final PageFragment fragment)
	{
		super.onAttachToFragment(fragment);

		setHeader(R.string.notification_center);

		m_statusTileController.setActionBar(getPageFrameFragment().getActionBar());
		m_statusTileController.onAttachToFragment(m_fragment.getStatusTileFragment());

		// A null cached list makes size() throw inside the handler, where the exception is caught
		// and only logged.
		onNotificationsCountChanged(CommandHelper.getLastEventData(GuiEventCode.NOTIFICATION_ISSUES_CHANGED));
	}

	public final PageController.PageNavigation m_innerNavigation = new PageController.PageNavigation()
	{
		@Override
		public void navigateToPage(GuiModuleNavigationPath page)
		{
			TabletNotificationCenterController.this.navigateToPage(page);
		}

		@Override
		public void navigateToSubPage(Class<?> pageClass, StateWriter<ControllerStateKey> stateWriter)
		{
			TabletNotificationCenterController.this.navigateToSubPage(pageClass, stateWriter);
		}

		@Override
		public void navigateBack()
		{
		}
	};

	@Override
	public void onDestroy()
	{
		// The status tile's onDestroy is called directly, so its fragment is destroyed and its
		// listener dropped here.
		m_statusTileController.onDestroy();
		unloadCurrentContent();
		super.onDestroy();
	}

	@Override
	public void onForeground()
	{
		super.onForeground();

		if (m_controller != null)
		{
			m_controller.onForeground();
		}
	}

	@SuppressWarnings("unused")
	@Handler(declaredIn = GuiEventCode.class, key = "NOTIFICATION_ISSUES_CHANGED")
	public void onNotificationsCountChanged(final List<NotificationController> notifications)
	{
		try
		{
			int notificationsCount = notifications.size();
			if (notificationsCount != m_currentIssuesCount)
			{
				hideBottomBarButtons();

				if (notificationsCount == 0)
				{
					loadInnerPage(getMaximumProtectionPage(), null, false);
					// If the page could not be created, m_controller is null and this throws. The
					// catch then leaves m_currentIssuesCount unchanged, so the next event with 0
					// issues tries again.
					m_controller.setHelpPage(getHelpPage());
				}
				else
				{
					loadInnerPage(NotificationListController.class, null, false);
				}

				// The count is stored only after the page loaded without an exception.
				m_currentIssuesCount = notificationsCount;
			}
		}
		catch (Exception ex)
		{
			Logger.error(TabletNotificationCenterController.class, "onNotificationsCountChanged() ex:", ex);
		}
	}

	public abstract Class<?> getMaximumProtectionPage();

	@Override
	public void onScreenRotated(int screenOrientation)
	{
		super.onScreenRotated(screenOrientation);
		m_statusTileController.getFragment().refreshPageContent();
	}

	@Override
	public PageContentFragment getFragment()
	{
		return m_fragment;
	}

	public final void unloadCurrentContent()
	{
		if (m_controller != null)
		{
			try
			{
				// The inner page is told it is being left before it is destroyed. If either call
				// throws, m_controller is not cleared and the error is only logged.
				m_controller.onNavigateFromPage();
				m_controller.onDestroy();
				m_controller = null;
			}
			catch (Exception ex)
			{
				Logger.error(TabletNotificationCenterController.class, "unloadCurrentContent() ex", ex);
			}
		}
	}
}
