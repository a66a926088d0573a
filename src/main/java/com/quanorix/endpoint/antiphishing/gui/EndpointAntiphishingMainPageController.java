/*
 * Drives the antiphishing main page by connecting its fragment's menu rows and two browser lists
 * to this controller, passing framework events into the fragment and turning taps into sub-page
 * navigation. On attach it sets the page header, help page and status event, reads the blocking
 * setting with a synchronous command, and requests a browser load only while the feature is
 * active. The loaded list arrives later through the browsers-changed handler, which rebinds both
 * lists and recomputes the status row. onFragmentClick then reads that status row's state to
 * choose where a tap on it leads.
 */
package com.quanorix.endpoint.antiphishing.gui;

import com.quanorix.endpoint.R;
import android.view.View;

import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.EventCode;
import com.quanorix.antiphishingcore.common.GuiEventCode;
import com.quanorix.antiphishingcore.common.HelpAntiphishing;
import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;
import com.quanorix.antiphishingcore.common.helpers.AntiphishingBrowserHelper;
import com.quanorix.antiphishinggui.AntiphishingBuiltInBrowserController;
import com.quanorix.antiphishinggui.AntiphishingSupportedBrowserController;
import com.quanorix.antiphishinggui.AntiphishingUnsupportedBrowserController;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.ActivablePageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpointsettingsgui.gui.controllers.AccessibilityPermissionPageController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.List;

@AnalyticsName("AntiphishingMainPage")
public class EndpointAntiphishingMainPageController extends ActivablePageController implements IListViewFragment.OnSelectionChangedListener<AntiphishingBrowserEntity> {

    /**
     * Created with the controller and kept for its whole life; getFragment returns this same
     * instance, so every handler works on one view tree.
     */
    public EndpointAntiphishingMainPageFragment m_fragment = new EndpointAntiphishingMainPageFragment();

    public EndpointAntiphishingMainPageController() {
        // Pairs the event that reports the feature's active state with the command that sets it,
        // and hands both to the base class.
        super(EventCode.ANTIPHISHING_ACTIVE_CHANGED, CmdCode.ANTIPHISHING_SET_ACTIVE);
    }

    @Handler(declaredIn = EventCode.class, key = "ACCESSIBILITY_ENABLED_STATE_CHANGED")
    public void onAccessibilityServiceStateChanged(boolean isAccessibilityServiceEnabled) {
        // Only marks the bindings stale; the parameter is not read. The next list given to
        // setBrowsers then replaces both lists' items instead of rebinding rows, so every row
        // shows the new accessibility state.
        m_fragment.invalidateBrowsersBindings();
    }

    @Handler(declaredIn = EventCode.class, key = "ANTIPHISHING_BROWSERS_CHANGED")
    public void onAntiphishingBrowsersChanged(List<AntiphishingBrowserEntity> browsers) {
        // A null list is ignored, which leaves the current lists and the status row as they were.
        if (browsers != null) {
            m_fragment.setBrowsers(browsers);
            // Runs after the lists are rebound, from the same list, so the status row and the rows
            // always reflect the same browsers.
            refreshMenuItemStatus(browsers);
        }
    }

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        setHeader(R.string.antiphishing_title);
        setHelpPage(HelpAntiphishing.MAIN_PAGE);
        setPageStatusEvent(GuiEventCode.ANTIPHISHING_PAGE_MAIN_STATUS_CHANGED);

        // Both lists share onSelectionChanged, which tells browsers apart only by their flags, not
        // by the list they came from.
        m_fragment.setMenuClickListener(this);
        m_fragment.getSupportedBrowsersList().setOnSelectionChangedListener(this);
        m_fragment.getUnsupportedBrowsersList().setOnSelectionChangedListener(this);

        // The switch is set from the stored value before any browser list arrives, so the first
        // onBindItem already picks the matching blocked or plain status text.
        Boolean isBlockingEnabled = CommandHelper.send(CmdCode.ANTIPHISHING_IS_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED).getResult();
        m_fragment.getBlockUnprotectedBrowsersSwitch().setSwitchEnabled(isBlockingEnabled);

        // The load result does not come back here; it arrives through
        // onAntiphishingBrowsersChanged.
        if (isActive()) {
            CommandHelper.send(CmdCode.LOAD_ANTIPHISHING_BROWSERS);
        }
    }

    /**{@inheritDoc}*/
    @Override
    public void onFragmentClick(int menuItemId) {
        super.onFragmentClick(menuItemId);
        // Only the status row reacts. Its action follows the status set by refreshMenuItemStatus:
        // SECURITY_RISK opens the Google Play page for the package named here, ATTENTION_REQUIRED
        // opens the accessibility permission page, and NORMAL does nothing, since the row is
        // hidden in that state.
        if (menuItemId == R.id.ap_main_play_service_item) {
            MenuItemFragment.MenuItemStatus status = m_fragment.getMenuItemStatus(menuItemId).getStatus();
            switch (status) {
                case SECURITY_RISK:
                    GuiTools.navigateToGooglePlay("com.android.chrome");
                    break;
                case ATTENTION_REQUIRED:
                    navigateToSubPage(AccessibilityPermissionPageController.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**{@inheritDoc}*/
    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment menuItemStatus) {
        super.onMenuSwitchToggled(menuItemStatus);
        // Stores the new switch value, then rebinds the lists from the last browsers event so that
        // unprotected rows switch between the blocked and the plain status text, which onBindItem
        // reads from the switch.
        if (R.id.ap_main_block_unsupported_item == menuItemStatus.getMenuId()) {
            CommandHelper.send(CmdCode.ANTIPHISHING_SET_UNSUPPORTED_BROWSERS_BLOCKING_ENABLED, Boolean.valueOf(menuItemStatus.getSwitchEnabled()));
            List<AntiphishingBrowserEntity> browsers = CommandHelper.getLastEventData(EventCode.ANTIPHISHING_BROWSERS_CHANGED);
            m_fragment.setBrowsers(browsers);
        }
    }

    /**
     * A fully supported browser keeps the state NORMAL with no text. If there is none, a limited
     * browser gives ATTENTION_REQUIRED with the accessibility text, and otherwise the state is
     * SECURITY_RISK. For example, a list holding only one limited browser and one unsupported
     * browser yields ATTENTION_REQUIRED, provided the helper finds no fully supported entry.
     */
    public final void refreshMenuItemStatus(List<AntiphishingBrowserEntity> browsers) {
        MenuItemFragment.MenuItemStatus status = MenuItemFragment.MenuItemStatus.NORMAL;
        String statusText = null;

        if (!AntiphishingBrowserHelper.hasFullySupportedBrowser(browsers)) {
            if (AntiphishingBrowserHelper.hasLimitedBrowser(browsers)) {
                status = MenuItemFragment.MenuItemStatus.ATTENTION_REQUIRED;
                statusText = GuiResources.getString(R.string.antiphishing_accessibility_service_attention_required, GuiResources.getString(R.string.antiphishing_accessibility_service_status));
            } else {
                status = MenuItemFragment.MenuItemStatus.SECURITY_RISK;
                statusText = GuiResources.getString(R.string.antiphishing_no_supported_browser);
            }
        }

        MenuItemStatusFragment menuItemStatusFragment = m_fragment.getMenuItemStatus(R.id.ap_main_play_service_item);
        menuItemStatusFragment.setStatus(status);
        menuItemStatusFragment.setStatusText(statusText);
        // The row is shown only for a non-NORMAL state; in the NORMAL state its text is null.
        menuItemStatusFragment.setVisible(MenuItemFragment.MenuItemStatus.NORMAL != status);
    }

    @Override
    public void onSelectionChanged(AntiphishingBrowserEntity browser, View view) {
        // Order matters. Built-in browsers are kept out of the first two branches, so every
        // built-in browser, whether limited or not, reaches the built-in page. A supported but
        // limited non-built-in browser fails the first test and goes to the accessibility page.
        // Only unsupported, unlimited, non-built-in browsers reach the last branch.
        if (browser.isSupported() && !browser.isLimited() && !browser.isBuiltIn()) {
            navigateToSubPage(AntiphishingSupportedBrowserController.class, AntiphishingSupportedBrowserController.createControllerParams(browser));
        } else if (browser.isLimited() && !browser.isBuiltIn()) {
            navigateToSubPage(AccessibilityPermissionPageController.class);
        } else if (browser.isBuiltIn()) {
            navigateToSubPage(AntiphishingBuiltInBrowserController.class, AntiphishingBuiltInBrowserController.createControllerParams(browser));
        } else {
            navigateToSubPage(AntiphishingUnsupportedBrowserController.class, AntiphishingUnsupportedBrowserController.createControllerParams(browser));
        }
    }

    @Override
    public EndpointAntiphishingMainPageFragment getFragment() {
        return m_fragment;
    }
}
