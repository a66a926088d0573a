/*
 * Runs the system-permission page for usage-stats access. On attach and on each return to the
 * foreground, it asks the core whether usage stats are enabled and, if so, advances the wizard or
 * goes back. Continue opens the usage access settings and posts an event carrying an intent back
 * to the app's main or page activity. 300 ms later it starts a dialog activity with the
 * permissions tip.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import android.content.Context;
import android.content.Intent;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.gui.permissions.StandalonePermissionsTipDialogController;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * Usage Stats permission welcome page controller
 */
@AnalyticsName(value = "EnableUsageStats")
public class EnableUsageStatsPageController extends EndpointSystemPermissionPageController {

    @Override
    public String getPermissionName() {
        return GuiResources.getText(R.string.permission_usage_stats).toString();
    }

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);
        // Checked on attach too, so an already granted permission skips the page at once.
        refreshUserStatsState();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        refreshUserStatsState();
    }

    @Override
    public void onContinueClicked() {
        openOverlaySettings();
    }

    public void refreshUserStatsState() {
        if (isUsageStatsEnabled()) {
            onUsageStatsEnabled();
        }
    }

    public final void onUsageStatsEnabled() {
        if (isInWizardMode()) {
            m_wizard.invokeWizardEvent(WizardEvent.NEXT);
        } else {
            navigateBack();
        }
    }

    public final void openOverlaySettings() {
        Context applicationContext = getFragment().getView().getContext();
        SystemSettingsGUI.navigateToUsageAccessSettingsScreen(applicationContext);

        DeviceInfo deviceInfo = ApplicationComponents.getAndroidApi(DeviceInfo.class);
        // Tablets return to the main activity, phones to the page activity; the flags below apply
        // to tablets only.
        Class<?> activityToOpenFrom = deviceInfo.isTabletVersion() ? GuiTools.getMainActivityClass() : GuiTools.getPageActivityClass();
        Intent intent = new Intent(getFragment().getRoot().getContext(), activityToOpenFrom);
        // The main activity the user left comes back with its pages, not as a new one over the settings.
        if (deviceInfo.isTabletVersion()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // The intent is not started here; it travels with the USAGE_STATS_SETTINGS_OPEN event to
        // whatever handles that event.
        CommandHelper.postEvent(EventCode.USAGE_STATS_SETTINGS_OPEN, intent);

        // The tip dialog is launched from the context captured above, 300 ms after the settings
        // screen was requested.
        UiThreadHandler.getInstance().invokeDelayed(() -> {
            GuiTools.IntentHandler handler = new GuiTools.IntentHandler();
            handler.createDialogIntent();
            handler.setLaunchContext(applicationContext);
            handler.setPageController(StandalonePermissionsTipDialogController.class);
            handler.startActivity();
        }, 300L);
    }

    public final boolean isUsageStatsEnabled() {
        // Asks the core by command on each call instead of caching, so every check sees the
        // current state.
        return CommandHelper.send(CmdCode.IS_USAGE_STATS_ENABLED).getResult();
    }
}
