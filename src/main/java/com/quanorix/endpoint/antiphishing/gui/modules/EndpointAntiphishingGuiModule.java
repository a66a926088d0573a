/*
 * Works out the antiphishing tile status, the page status and two notifications from the setup
 * state, the license, the active setting and the last reported browser list, and publishes them
 * again whenever a watched setting, the license type or the browser list changes. refreshGuiStatus
 * is the single refresh path. It fires the tile status first, because refreshNotifications reads
 * the tile status back from that event instead of computing it again. onInit registers for three
 * settings and runs the first refresh. The module also answers two navigation-stack commands and
 * shows the warning dialog for recognized phishing pages.
 */
package com.quanorix.endpoint.antiphishing.gui.modules;

import com.quanorix.antiphishingcore.common.CmdCode;
import com.quanorix.antiphishingcore.common.EventCode;
import com.quanorix.antiphishingcore.common.GuiEventCode;
import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;
import com.quanorix.antiphishingcore.common.entities.AntiphishingResult;
import com.quanorix.antiphishingcore.common.helpers.AntiphishingBrowserHelper;
import com.quanorix.antiphishingcore.core.settings.SettingKey;
import com.quanorix.antiphishinggui.androidapi.GuiTools;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.guimodules.SingleNotificationGuiModule;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.NotificationTypeId;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.endpoint.antiphishing.gui.EndpointAntiphishingMainPageController;
import com.quanorix.endpoint.antiphishing.gui.EndpointNoAccessibilityNotificationController;
import com.quanorix.endpoint.antiphishing.gui.EndpointNoSupportedBrowserNotificationController;
import com.quanorix.endpointsettingsgui.gui.controllers.AccessibilityPermissionPageController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EndpointAntiphishingGuiModule extends SingleNotificationGuiModule implements ISettingsChangeListener {

    /**
     * Returns the payload of the last browsers-changed event, cast without a check; it may be
     * null, and hasFullySupportedBrowser handles that case.
     */
    public final List<AntiphishingBrowserEntity> getBrowsers() {
        return (List<AntiphishingBrowserEntity>) CommandHelper.getLastEventData(EventCode.ANTIPHISHING_BROWSERS_CHANGED);
    }

    /**
     * Starts at TURNED_OFF and changes only when setup is complete, the license is premium and
     * antiphishing is active. Then it is NORMAL with a fully supported browser, ATTENTION_REQUIRED
     * when only limited browsers exist, and SECURITY_RISK with neither.
     */
    public final TileStatus getTileStatus() {
        TileStatus tileStatus = TileStatus.TURNED_OFF;

        if (isSetupCompleted() && isPremiumLicense() && isAntiphishingActive()) {
            if (!hasFullySupportedBrowser()) {
                tileStatus = hasLimitedBrowser() ? TileStatus.ATTENTION_REQUIRED : TileStatus.SECURITY_RISK;
            } else {
                tileStatus = TileStatus.NORMAL;
            }
        }
        return tileStatus;
    }

    public final boolean hasFullySupportedBrowser() {
        // A null browser list counts as fully supported, so before any browser event the tile
        // shows NORMAL rather than a risk state.
        return getBrowsers() == null || AntiphishingBrowserHelper.hasFullySupportedBrowser(getBrowsers());
    }

    public final boolean hasLimitedBrowser() {
        return AntiphishingBrowserHelper.hasLimitedBrowser(getBrowsers());
    }

    public final boolean isPremiumLicense() {
        return LicensingHelper.isPremiumFeatureSetActive();
    }

    public final boolean isAntiphishingActive() {
        return SettingsHelper.get(SettingKey.ANTIPHISHING_ACTIVE);
    }

    public final void refreshPageStatus() {
        // The page uses the same status as the tile, converted to an item status.
        CommandHelper.fireEventIfChanged(GuiEventCode.ANTIPHISHING_PAGE_MAIN_STATUS_CHANGED, getTileStatus().toItemStatus());
    }

    public final void refreshTileStatus() {
        CommandHelper.fireEventIfChanged(GuiEventCode.ANTIPHISHING_TILE_STATUS_CHANGED, getTileStatus());
    }

    @Handler(declaredIn = CmdCode.class, key = "BLOCK_APP_LIMITED_BROWSER_NAVIGATION_STACK")
    public Map getLimitedBrowserNavigationPath(String mergeCode) {
        // Builds a one-entry stack that opens the accessibility permission page, with parameters
        // built from mergeCode.
        return createNavigationPath(AccessibilityPermissionPageController.class, AccessibilityPermissionPageController.createControllerParams(mergeCode));
    }

    @Handler(declaredIn = EventCode.class, key = "LICENSE_TYPE_CHANGED")
    public void onLicenseTypeChanged(LicenseType param) {
        refreshGuiStatus();
    }

    @Handler(declaredIn = EventCode.class, key = "ANTIPHISHING_WARNING_DIALOG_INVOKED")
    public void onPhishingPageRecognized(AntiphishingResult param) {
        GuiTools.showAntiphishingDialog(param.getCategory(), param.getUrl());
    }

    @Handler(declaredIn = EventCode.class, key = "ANTIPHISHING_BROWSERS_CHANGED")
    public void onAntiphishingBrowsersChanged(List<AntiphishingBrowserEntity> param) {
        refreshGuiStatus();
    }

    public final void refreshNotifications() {
        // Reads the tile status from the last fired tile event, so refreshTileStatus must run
        // first. When the tile is off, both flags stay false and both notifications are updated to
        // hidden.
        TileStatus tileStatus = CommandHelper.getLastEventData(GuiEventCode.ANTIPHISHING_TILE_STATUS_CHANGED);
        boolean showAccessibilityNotification = false;
        boolean showNoSupportedBrowsersNotification = false;

        if (tileStatus != TileStatus.TURNED_OFF) {
            // Needs a limited browser, while the other notification needs none, so the two
            // notifications are never shown together.
            showAccessibilityNotification = !isAccessibilityServiceEnabled() && !isAccessibilityServiceIgnored() && hasLimitedBrowser();

            showNoSupportedBrowsersNotification = !hasFullySupportedBrowser() && !hasLimitedBrowser();
        }

        updateNotification(EndpointNoAccessibilityNotificationController.class, NotificationTypeId.NO_ACCESSIBILITY, showAccessibilityNotification);
        updateNotification(EndpointNoSupportedBrowserNotificationController.class, NotificationTypeId.NO_SUPPORTED_BROWSER_INSTALLED, showNoSupportedBrowsersNotification);
    }

    public final boolean isAccessibilityServiceEnabled() {
        return (boolean) CommandHelper.getLastEventData(com.quanorix.commoncore.common.EventCode.ACCESSIBILITY_ENABLED_STATE_CHANGED);
    }

    public final boolean isAccessibilityServiceIgnored() {
        return (boolean) CommandHelper.send(CmdCode.ANTIPHISHING_IS_ACCESSIBILITY_IGNORED).getResult();
    }

    public final Map createNavigationPath(Class<?> compID) {
        return createNavigationPath(compID, null);
    }

    public final Map createNavigationPath(Class<?> compID, StateWriter<ControllerStateKey> parameters) {
        // The LinkedHashMap keeps insertion order; the stack holds one entry, and parameters may
        // be null, as the one-argument overload passes.
        Map<Class<?>, StateWriter<ControllerStateKey>> navigationStack = new LinkedHashMap<>();
        navigationStack.put(compID, parameters);
        return navigationStack;
    }

    @Handler(declaredIn = CmdCode.class, key = "BLOCK_APP_UNSUPPORTED_BROWSER_NAVIGATION_STACK")
    public Map getUnsupportedBrowserNavigationPath() {
        return createNavigationPath(EndpointAntiphishingMainPageController.class);
    }

    @Override
    public void onSettingChanged(SettingKeyItem<?> settingKey, Object oldValue, SettingsChangeType type) {
        refreshGuiStatus();
    }

    public final void refreshGuiStatus() {
        // The order matters: notifications depend on the tile event fired here.
        refreshTileStatus();
        refreshPageStatus();
        refreshNotifications();
    }

    @Override
    public void onInit() {

        // A change to the new-items count also triggers a full refresh through onSettingChanged.
        SettingsHelper.registerSettingsChangeListener(SettingKey.ANTIPHISHING_NEW_ITEMS_COUNT, this);
        SettingsHelper.registerSettingsChangeListener(SettingKey.ANTIPHISHING_ACTIVE, this);
        SettingsHelper.registerSettingsChangeListener(com.quanorix.commoncore.core.settings.SettingKey.PERMISSION_NOTIFICATION_ACCESSIBILITY, this);

        refreshGuiStatus();
    }

    @Handler(declaredIn = EventCode.class, key = "USER_VISITED_ANTIPHISHING_HISTORY_PAGE")
    public void onHistoryPageVisited() {
        // Stores the visit time and resets the new-items count; that count is a setting this
        // module listens to.
        SettingsHelper.set(SettingKey.ANTIPHISHING_LOG_LAST_HISTORY, System.currentTimeMillis());
        SettingsHelper.set(SettingKey.ANTIPHISHING_NEW_ITEMS_COUNT, 0);
    }
}
