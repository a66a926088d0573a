/*
 * Navigation actions for the accessibility and anti-phishing screens. One method opens the system
 * accessibility settings through the stored Context. The other two open in-app GUI pages, each
 * identified by its fragment class, through ActivityLauncher.
 */
package app.navigation4;

import android.content.Context;

import app.antiphishing.AntiPhishing;
import app.antiphishing4.AntiPhishingFragment;
import app.fragments.AccessibilityFragment;
import com.quanorix.framework.android.IAndroidApi;
import app.overlay.ActivityLauncher;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public class NavigationPresenter extends AntiPhishing implements IAndroidApi {
    /**
     * NavigationPresenterFactory injects the application context here; only the system settings
     * action uses it.
     */
    public final Context context;

    public NavigationPresenter(Context context) {
        this.context = context;
    }

    public void openSystemSettings() {
        SystemSettingsGUI.navigateToAccessibilitySettingsScreen(this.context);
    }

    public void openFirstModule() {
        ActivityLauncher.openPage(GuiModuleNavigationPath.create(AccessibilityFragment.class));
    }

    public void openSecondModule() {
        ActivityLauncher.openPage(GuiModuleNavigationPath.create(AntiPhishingFragment.class));
    }
}
