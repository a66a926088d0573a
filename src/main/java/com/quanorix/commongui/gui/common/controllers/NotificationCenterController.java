/*
 * Page controller for the notification center. On attach it loads the last cached
 * NOTIFICATION_ISSUES_CHANGED list, and the same handler runs again whenever that event fires. The
 * list is sorted by priority, shown in the fragment, and used to set the page status and to decide
 * whether to leave the page or jump straight to a single notification. Item clicks either run a
 * notification's action or navigate to its target page beneath the notification center.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commongui.gui.common.fragments.NotificationCenterFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.notifications.ActionNotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commontools.common.GlobalStatusData;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@AnalyticsName("Notification Center")
public class NotificationCenterController extends PageController implements
        IListViewFragment.OnItemClickedListener<NotificationController> {

    public NotificationCenterFragment m_fragment = new NotificationCenterFragment();

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    /**
     * Sets the header, then feeds the cached list through the event handler so the page shows data
     * without waiting for a new event; the click listener is attached last.
     */
    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHeader(R.string.notification_center);
        List<NotificationController> controllers = CommandHelper.getLastEventData(GuiEventCode.NOTIFICATION_ISSUES_CHANGED);
        onNotificationsCountChanged(controllers);

        m_fragment.getNotificationsListFragment().setOnItemClickedListener(this);
    }

    /**
     * Selected list items are refreshed only after the click has been handled.
     */
    @Override
    public void onItemClicked(NotificationController item) {
        handleClickOnNotification(item);
        m_fragment.refreshSelectedListItems();
    }

    /**
     * Action notifications run their action instead of navigating. Other notifications get a path
     * whose first entry is the notification center root and whose second entry is the top of the
     * target's stack, so the target opens inside the notification center. A target whose stack top
     * is null is navigated to unchanged.
     */
    public final void handleClickOnNotification(NotificationController notification) {
        if (notification instanceof ActionNotificationController) {
            notification.getOnNotificationClickAction().onAction();
        } else {
            NavigationStack.Entry notificationCenterItem = notification.getTargetPage().getNavigationStack().getTop();
            NavigationStack.Entry notificationControllerItem = new NavigationStack.Entry(GuiModule.getRootPage(GuiModule.GuiModuleId.NOTIFICATION_CENTER));
            if (notificationCenterItem != null) {
                GuiModuleNavigationPath path = GuiModuleNavigationPath.create(notificationControllerItem, notificationCenterItem);
                navigateToPage(path);
            } else {
                navigateToPage(notification.getTargetPage());
            }
        }
    }

    @Handler(declaredIn = GuiEventCode.class, key = "NOTIFICATION_ISSUES_CHANGED")
    public void onNotificationsCountChanged(List<NotificationController> notifications) {
        // Sorts the given list in place in ascending order of priority; a priority 15 notification
        // comes before a priority 20 one.
        Collections.sort(notifications, new Comparator<NotificationController>() {
            @Override
            public int compare(NotificationController notification1, NotificationController notification2) {
                int notifPrio1 = notification1.getPriority();
                int notifPrio2 = notification2.getPriority();
                return Integer.valueOf(notifPrio1).compareTo(notifPrio2);
            }
        });
        m_fragment.setNotifications(notifications);
        // The page status comes from the last cached global status event, not from the
        // notifications.
        GlobalStatusData statusData = CommandHelper.getLastEventData(GuiEventCode.GLOBAL_STATUS_CHANGED);
        setPageStatus(statusData.getStatus().toItemStatus());

        // On phones an empty list leaves the page. With exactly one notification, on any device,
        // the page jumps to that notification's target. A tablet with an empty list stays on the
        // page.
        if (!ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion() && notifications.isEmpty()) {
            navigateBack();
        } else if (notifications.size() == 1) {
            navigateToPage(GuiModuleNavigationPath.create(notifications.get(0).getTargetPage()));
        }
    }

}
