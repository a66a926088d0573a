package com.quanorix.endpoint.gui;

import android.content.Intent;
import android.os.Bundle;

import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.common.RequestCode;
import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.NavigationStack;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.endpoint.gui.mainmenu.controllers.MainMenuPageController;
import com.quanorix.endpoint.gui.startup.controllers.StartupWizardBuilder;
import com.quanorix.endpoint.gui.startup.controllers.StartupWizardController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.guipages.initializers.AsyncActivity;
import com.quanorix.mdmcore.core.MdmRemoteEnrollmentModule;

/**
 * The module framework's main activity (GuiTools.initMainActivityType): it opens the application's
 * root page, the startup wizard until it is completed and the main menu with the modules' tiles
 * afterwards. A page that GuiTools.navigateToPage sends (DETAIL_PAGE_LOADER) is shown instead of the
 * main menu, and instead of the startup wizard only with IGNORE_WIZARDS. A viewed settings file or
 * enrolment link goes to the modules as EXTERNAL_ACTION (the import and MDM modules); the wizards
 * they ask for (EXTERNAL_INTENT_REQUEST_CODE 6 and 7) open as the startup wizard's launch modes.
 * Once the main menu is at the bottom of its pages, it stays there when a page navigates by a path
 * (its module's root page, ...), which replaces the pages.
 */
public class MainActivity extends PageActivity {
    /** The main menu's entry, once the menu is at the bottom of the pages (RUNNING mode). */
    public NavigationStack.Entry m_menuEntry;

    @Override
    public Class<? extends AsyncActivity> getClassToReload() {
        return MainActivity.class;
    }

    @Override
    public void onCreateAsync(Bundle bundle) {
        super.onCreateAsync(bundle);
        // A recreated activity keeps the pages it had.
        if (bundle == null) {
            fireNotificationClick(getIntent());
            fireExternalAction(getIntent());
            openRootPage(getIntent());
        }
        keepMenuAtBottom();
        this.pageFragment.setOnSwitchGuiNavigationPathListener(stack -> keepMenuAtBottom());
    }

    /** Puts the main menu back under pages whose path replaced the pages it was at the bottom of. */
    public final void keepMenuAtBottom() {
        NavigationStack pages = this.pageFragment.getNavigationStack();
        if (pages.getRoot() != null && pages.getRoot().getType() == MainMenuPageController.class) {
            m_menuEntry = pages.getRoot();
        } else if (m_menuEntry != null) {
            pages.stack.add(0, m_menuEntry);
        }
    }

    @Override
    public void onNewIntentAsync(Intent intent) {
        super.onNewIntentAsync(intent);
        fireNotificationClick(intent);
        fireExternalAction(intent);
        // An intent that asks for nothing (PageActivity's way back) keeps the pages the user left.
        if (intent.getAction() != null || intent.getExtras() != null) {
            openRootPage(intent);
        }
    }

    /** A tapped system notification's click (its action, its dismissal) goes to the app's receiver. */
    public final void fireNotificationClick(Intent intent) {
        if ("com.quanorix.ems2.action.NOTIFICATION_CLICKED".equals(intent.getAction())) {
            sendBroadcast(new Intent(intent).setClass(this, CoreReceiver.class));
        }
    }

    public final void fireExternalAction(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            CommandHelper.fireEvent(EventCode.EXTERNAL_ACTION, intent.getData());
        }
    }

    public final void openRootPage(Intent intent) {
        int requestCode = intent.getIntExtra("EXTERNAL_INTENT_REQUEST_CODE", -1);
        boolean startup = ApplicationComponentsManager.getInstance().isApplicationMode(CommonApplicationMode.STARTUP);
        if (requestCode == RequestCode.SHOW_IMPORT_WIZARD) {
            openStartupWizard(StartupWizardBuilder.LaunchMode.IMPORT_SETTINGS_LINK);
        } else if (requestCode == RequestCode.SHOW_ENROLL_WIZARD) {
            openStartupWizard(StartupWizardBuilder.LaunchMode.ENROLLMENT_LINK);
        } else if (intent.hasExtra("DETAIL_PAGE_LOADER") && (!startup || intent.getBooleanExtra("IGNORE_WIZARDS", false))) {
            // PageActivity has opened the page.
        } else if (startup) {
            // A device-owner provisioned device, or one whose managed configuration holds an enrolment link, enrols first.
            openStartupWizard(ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled() ? StartupWizardBuilder.LaunchMode.DEVICE_OWNER_PROVISIONING
                    : ApplicationComponents.getModule(MdmRemoteEnrollmentModule.class).isRemoteEnrollmentAvailable() ? StartupWizardBuilder.LaunchMode.REMOTE_ENROLLMENT
                    : StartupWizardBuilder.LaunchMode.DEFAULT);
        } else {
            this.pageFragment.navigateToPage(GuiModuleNavigationPath.create(MainMenuPageController.class));
        }
    }

    public final void openStartupWizard(StartupWizardBuilder.LaunchMode launchMode) {
        this.pageFragment.navigateToPage(GuiModuleNavigationPath.create(StartupWizardController.class, StartupWizardController.getOpenParams(launchMode)));
    }
}
