/*
 * Runs the system-permission page that asks the user to turn on the accessibility service,
 * optionally remembering a browser package to return to. A caller builds the page parameters with
 * createControllerParams. The package name is restored from state and saved again under the same
 * key. Continue opens the accessibility settings with a tip dialog. When the enabled event
 * arrives, the browser is launched if a package is known; otherwise the main screen is shown after
 * a delay. On returning to the foreground with the service on, the page advances the wizard or
 * goes back.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.endpoint.gui.permissions.StandalonePermissionsTipDialogController;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;

/**
 * Accessibility service permission page controller
 */
public class AccessibilityPermissionPageController extends EndpointSystemPermissionPageController {

	/**
	 * Null when no browser package was passed in; this decides between relaunching the browser and
	 * showing the app's own screen.
	 */
	public String m_browserPackageName;

	@Override
	public String getPermissionName() {
		return GuiResources.getText(R.string.permission_accessibility).toString();
	}

	@Handler(declaredIn = EventCode.class, key = "ACCESSIBILITY_ENABLED_STATE_CHANGED")
	public void onAccessibilityServiceStateChanged(boolean accessibilityEnabled) {
        if (accessibilityEnabled) {
            if (m_browserPackageName != null) {
                showBrowser();
            } else {
                // Posted to the UI thread handler with a 500 ms delay instead of being called at
                // once.
                UiThreadHandler.getInstance().invokeDelayed(new Action() {
                    @Override
                    public void performAction() {
						showMainActivity();
                    }
                }, 500L);
            }
        }
    }

	@Override
	public void onContinueClicked() {
		GuiTools.requestAccessibilitySettingsWithTip(getFragment().getView().getContext(), StandalonePermissionsTipDialogController.class);
	}

	@Override
	public void onForeground() {
		super.onForeground();

        // Checked on every return to the foreground, so a user who enabled the service in settings
        // and came back leaves this page without pressing anything.
        if (isAccessibilityServiceEnabled()) {
            if (isInWizardMode()) {
                m_wizard.invokeWizardEvent(WizardEvent.NEXT);
            } else {
				navigateBack();
			}
        }
    }

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> reader) {
		super.onRestoreState(reader);
		m_browserPackageName = readBrowserPackageNameFromState(reader);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> writer) {
		super.onSaveState(writer);
		writeBrowserPackageNameToState(writer, m_browserPackageName);
	}

	/**
	 * Reads the last data of the accessibility state event, so it reflects the most recent event
	 * rather than a fresh query.
	 */
	public final boolean isAccessibilityServiceEnabled() {
		return CommandHelper.getLastEventData(EventCode.ACCESSIBILITY_ENABLED_STATE_CHANGED);
    }

	public final void showBrowser() {
		AndroidApiServiceManager.get(PackageManager.class).launchApplication(m_browserPackageName);
    }

	public final void showMainActivity() {
		DeviceInfo deviceInfo = ApplicationComponents.getAndroidApi(DeviceInfo.class);
		// Tablets go to the main activity, phones to the page activity.
		if (deviceInfo.isTabletVersion()) {
			GuiTools.showMainActivity();
		} else {
			GuiTools.showPageActivity();
		}
	}

	/**
	 * Packs the browser package under the same key that onRestoreState later reads, so the page
	 * can be opened with it.
	 */
	public static StateWriter<ControllerStateKey> createControllerParams(String packageName) {
		StateWriter<ControllerStateKey> writer = new StateWriter<>();
		writeBrowserPackageNameToState(writer, packageName);
		return writer;
	}

	public static String readBrowserPackageNameFromState(StateReader<ControllerStateKey> reader) {
		return reader.readString(ControllerStateKey.PACKAGE_NAME);
	}

	public static void writeBrowserPackageNameToState(StateWriter<ControllerStateKey> writer, String browserPackageName) {
		writer.writeString(ControllerStateKey.PACKAGE_NAME, browserPackageName);
	}
}
