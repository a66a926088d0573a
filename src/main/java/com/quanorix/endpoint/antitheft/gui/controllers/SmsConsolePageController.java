package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import android.view.View;

import com.quanorix.antitheftcore.common.HelpAntitheft;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.GuiEventCode;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsAggregatedLog;
import com.quanorix.endpoint.antitheft.core.settings.SettingKey;
import com.quanorix.endpoint.antitheft.gui.fragments.SmsConsolePageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

import java.util.List;

/**
 * Lists the history of SMS console commands as aggregated log entries. On attach, the page clears
 * the pending reply notification and sends the command that loads all logs. The loaded list
 * arrives in the ANTITHEFT_ALL_SMS_LOGS_LOADED handler, which fills the list and flags the page
 * when any entry is newer than the last-seen time. Leaving the page clears the notification again
 * and stores the current time as last seen, so those entries count as seen on the next visit.
 * Selecting an entry opens the map detail page for location flows and the plain detail page for
 * any other flow.
 */
public class SmsConsolePageController extends ListPageController<AntitheftSmsAggregatedLog> {

    public SmsConsolePageFragment m_fragment;

    public SmsConsolePageController() {
        m_fragment = new SmsConsolePageFragment();
    }

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        setHeader(R.string.antitheft_console_header);
        setHelpPage(HelpAntitheft.SMS_COMMANDS);
        // The list fragment must be registered with the base list controller, and this page set as
        // its selection listener, before onSelectionChanged can fire.
        setListViewFragment(m_fragment.getListViewFragment());
        m_fragment.getListViewFragment().setOnSelectionChangedListener(this);
        m_fragment.setOnFragmentClickListener(this);

        clearSmsConsoleNotification();
        showFullHistoryItems();
        // The status is reset to NORMAL here; updateHeaderStatus can only raise it to INFORMATION,
        // never lower it.
        setPageStatus(ItemStatus.NORMAL);
    }

    public void clearSmsConsoleNotification() {
        // The manager instance can be null, and then there is nothing to clear.
        if (NotificationManager.getInstance() != null) {
            NotificationManager.getInstance().removeNotification(1, NotificationTypeId.SMS_CONSOLE_REPLY_RECEIVED);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onSelectionChanged(AntitheftSmsAggregatedLog antitheftLog, View view) {
        // Only the one-location and two-location find flows have coordinates to plot, so only they
        // go to the map page.
        if (antitheftLog.getFlow() == AntitheftSmsAggregatedLog.Flow.FIND_ONE_LOCATION ||
                antitheftLog.getFlow() == AntitheftSmsAggregatedLog.Flow.FIND_TWO_LOCATIONS) {
            navigateToSubPage(SmsConsoleMapDetailPageController.class,
                    SmsConsoleMapDetailPageController.createParams(antitheftLog));
        } else {
            navigateToSubPage(SmsConsoleItemDetailPageController.class,
                    SmsConsoleItemDetailPageController.createParams(antitheftLog));
        }
    }

    @Override
    public void onFragmentClick(int id) {
        switch (id) {
            case R.id.button_new_command:
                // The number page takes no input parameters; it prefills from the saved last used
                // number.
                navigateToSubPage(SmsConsoleChooseNumberPageController.class);
                break;
        }
        // Every click id is also passed on to the base class.
        super.onClick(id);
    }

    @Handler(declaredIn = GuiEventCode.class, key = "ANTITHEFT_ALL_SMS_LOGS_LOADED")
    public void onAllSmsLogsByNumberLoaded(List<AntitheftSmsAggregatedLog> itemList) {
        // The setting is read as a Long and converted to a primitive long.
        long lastSeenTime = SettingsHelper.get(SettingKey.ANTITHEFT_CONSOLE_LAST_SEEN).longValue();
        updateHeaderStatus(lastSeenTime, itemList);
        // An empty list hides the history section; the list items are still set, with nothing in
        // them.
        m_fragment.setCommandsHistoryVisible(itemList.size() > 0);
        m_fragment.setListViewItems(lastSeenTime, itemList);
    }

    @Override
    public void onNavigateFromPage() {
        clearSmsConsoleNotification();
        // The last-seen time is stored in epoch milliseconds, the same scale the entries'
        // getDateTime values are compared against.
        SettingsHelper.set(SettingKey.ANTITHEFT_CONSOLE_LAST_SEEN, System.currentTimeMillis());
        super.onNavigateFromPage();
    }

    @Override
    public AccessAuthorization getAccessAuthorization() {
        return AccessAuthorization.SESSION;
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    public final void showFullHistoryItems() {
        CommandHelper.send(CmdCode.ANTITHEFT_LOAD_ALL_SMS_LOGS);
    }

    public final void updateHeaderStatus(long lastSeenTime, List<AntitheftSmsAggregatedLog> itemList) {
        // The loop stops at the first entry newer than lastSeenTime. For example, with
        // lastSeenTime 1000 and entries at 900 and 1200, the entry at 1200 flags the page.
        for (AntitheftSmsAggregatedLog antitheftLog : itemList) {
            if (antitheftLog.getDateTime() > lastSeenTime) {
                setPageStatus(ItemStatus.INFORMATION);
                break;
            }
        }
    }
}
