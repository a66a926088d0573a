/*
 * Drives the anti-theft main menu page. It shows or hides SIM guard, the SMS console, SMS commands
 * and SIM info depending on device SIM support, product config, SMS availability and stored
 * settings. Menu clicks open sub-pages, and switch toggles write settings or send core commands,
 * after which the page is refreshed. A one-shot flag, carried through saved and restored state,
 * can open the SMS console on attach. Activating the page instead opens the setup wizard until the
 * wizard is fully completed.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.antitheftcore.common.HelpAntitheft;
import com.quanorix.antitheftcore.core.settings.AntitheftSettingKey;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commoncore.core.module.modules.ISmsToolStateApi;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActivablePageController;
import com.quanorix.commongui.gui.common.fragments.ActivableMenuPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.settings.SettingKey;
import com.quanorix.endpoint.antitheft.gui.fragments.AntitheftMainMenuPageFragment;
import com.quanorix.endpoint.gui.common.SmsAndCallFeaturesRemovalPageController;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

public class AntitheftMainMenuPageController extends ActivablePageController implements MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener {

    /**
     * State key that createInputParams, onSaveState and onRestoreState all use for the
     * open-console flag.
     */
    public static final ControllerStateKey KEY_SHOULD_OPEN_COMMANDS_CONSOLE = ControllerStateKey.PARAM_1;

    public final AntitheftMainMenuPageFragment m_fragment = new AntitheftMainMenuPageFragment();

    /**
     * Set from restored state and cleared the first time onAttachToFragment consumes it.
     */
    public boolean m_shouldOpenSmsConsole = false;

    public AntitheftMainMenuPageController() {
        // Gives the base class the commands it uses to query and set whether anti-theft is active.
        super(CmdCode.ANTITHEFT_IS_ACTIVE, CmdCode.ANTITHEFT_SET_ACTIVE);
    }

    /**
     * Writes the same key that onRestoreState reads, so a caller can ask the page to open the SMS
     * console once it attaches.
     */
    public static StateWriter<ControllerStateKey> createInputParams(boolean openSmsConsole) {
        StateWriter<ControllerStateKey> stateWriter = new StateWriter<>();
        stateWriter.writeBoolean(KEY_SHOULD_OPEN_COMMANDS_CONSOLE, openSmsConsole);
        return stateWriter;
    }

    public final boolean isCurrentSimTrusted() {
        return (boolean) CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_IS_CURRENT_SIM_TRUSTED).getResult();
    }


    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.antitheft_main_page_header);
        setHelpPage(HelpAntitheft.MAIN_PAGE);
        setPageStatusEvent(AntitheftEventCode.ANTITHEFT_MAIN_PAGE_STATUS_CHANGED);

        refreshAvailableFeaturesVisibility();

        // The flag is cleared before navigating, so a later attach, or a state saved by
        // onSaveState, will not open the console again.
        if (m_shouldOpenSmsConsole) {
            m_shouldOpenSmsConsole = false;
            navigateToSubPage(SmsConsolePageController.class);
        }
    }

    @Override
    public void onFragmentClick(int actionCode) {
        if (actionCode == R.id.antitheft_page_sim_guard) {
            navigateToSubPage(TrustedSimListPageController.class);
        } else if (actionCode == R.id.antitheft_page_trusted_contacts) {
            navigateToSubPage(TrustedContactListPageController.class);
        } else if (actionCode == R.id.antitheft_page_lock_options) {
            navigateToSubPage(LockSettingPageController.class);
        } else if (actionCode == R.id.antitheft_page_commands) {
            // Opens the console only when the product config enables SMS commands and the SMS
            // module reports SMS available. Failing that, the removal dialog is shown only if
            // removal is enabled. Otherwise the click does nothing.
            boolean isSmsCommandsFeatureVisible = SecurityProductConfig.getInstance().ANTITHEFT_SMS_COMMANDS_ENABLED;
            if (isSmsCommandsFeatureVisible
                    && ApplicationComponents.getModule(ISmsToolStateApi.class).isSmsFunctionalityAvailable()) {
                navigateToSubPage(SmsConsolePageController.class);
            } else if (CommonProductConfig.getInstance().SMS_AND_CALL_FEATURES_REMOVAL_ENABLED) {
                GuiTools.showDialog(SmsAndCallFeaturesRemovalPageController.class);
            }
        }
    }

    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment menuItem) {
        super.onMenuSwitchToggled(menuItem);

        int menuId = menuItem.getMenuId();

        // The SIM guard switch goes through processSimMatchingOperation. The SMS commands switch
        // only stores its new state in settings.
        if (menuId == R.id.antitheft_page_sim_guard) {
            processSimMatchingOperation(menuItem.getSwitchEnabled());
        } else if (menuId == R.id.antitheft_page_commands_sms_commands) {
            SettingsHelper.set(SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS, menuItem.getSwitchEnabled());
        }
    }

    /**
     * Turning matching on while the current SIM is untrusted opens the SIM edit page loaded with
     * the current SIM, and sends no command. For example, true with an untrusted SIM navigates,
     * and false sends false, then refreshes.
     */
    public final void processSimMatchingOperation(boolean simMatchingEnabled) {
        if (simMatchingEnabled && !isCurrentSimTrusted()) {
            navigateToSubPage(TrustedSimEditPageController.class, TrustedSimEditPageController.createParamsLoadCurrent());
        } else {
            CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_SET_SIM_MATCHING_ACTIVE, simMatchingEnabled);
            onRefreshPage();
        }
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> stateReader) {
        // Reads this class's flag before handing the reader to the base class.
        m_shouldOpenSmsConsole = stateReader.readBoolean(KEY_SHOULD_OPEN_COMMANDS_CONSOLE);
        super.onRestoreState(stateReader);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
        super.onSaveState(stateWriter);
        stateWriter.writeBoolean(KEY_SHOULD_OPEN_COMMANDS_CONSOLE, m_shouldOpenSmsConsole);
    }

    @Override
    public void onRefreshPage() {
        refreshAvailableFeaturesVisibility();
    }

    /**
     * Rebuilds which menu items are visible and their states. For example, with SIM support, a
     * fixed SIM, SMS commands enabled in config, no SMS functionality, removal enabled and the
     * console setting on: SIM guard is hidden, and the console shows disabled text with REMOVED
     * status. The trusted contacts status is refreshed in every case.
     */
    public final void refreshAvailableFeaturesVisibility() {
        if (AvailableFeatureHelper.isSimCardSupported()) {
            setSMSFeatures();
            // SIM guard is shown only for removable SIM cards.
            if (AvailableFeatureHelper.isRemovableSimCard()) {
                setSimGuardFeatures();
            } else {
                m_fragment.hideSimGuard();
            }
            boolean isSmsCommandsFeatureVisible = SecurityProductConfig.getInstance().ANTITHEFT_SMS_COMMANDS_ENABLED;
            if (isSmsCommandsFeatureVisible) {
                boolean isSmsFunctionalityAvailable = ApplicationComponents.getModule(ISmsToolStateApi.class).isSmsFunctionalityAvailable();
                if (isSmsFunctionalityAvailable) {
                    m_fragment.setConsoleMenuStatusText(R.string.antitheft_console_status);
                } else if (CommonProductConfig.getInstance().SMS_AND_CALL_FEATURES_REMOVAL_ENABLED
                        && SettingsHelper.get(SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS_CONSOLE)) {
                    m_fragment.setConsoleMenuStatusText(R.string.common_status_disabled);
                    m_fragment.setConsoleMenuStatus(MenuItemFragment.MenuItemStatus.REMOVED);
                } else {
                    // Without SMS functionality and without the removal state to show, both SMS
                    // items are hidden.
                    m_fragment.hideCommandsConsole();
                    m_fragment.hideSmsCommands();
                }
            } else {
                boolean showTextOnConsoleOption = CommonProductConfig.getInstance().SMS_AND_CALL_FEATURES_REMOVAL_ENABLED
                        && SettingsHelper.get(SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS_CONSOLE);
                if (showTextOnConsoleOption) {
                    m_fragment.setConsoleMenuStatusText(R.string.common_status_disabled);
                    m_fragment.setConsoleMenuStatus(MenuItemFragment.MenuItemStatus.REMOVED);
                } else {
                    m_fragment.hideCommandsConsole();
                }
                // With SMS commands disabled in config, the SMS commands item is always hidden,
                // whatever the console shows.
                m_fragment.hideSmsCommands();
            }

        } else {
            // A device without SIM support hides all four SIM and SMS items.
            m_fragment.hideSimGuard();
            m_fragment.hideCommandsConsole();
            m_fragment.hideSmsCommands();
            m_fragment.hideSimCardInfo();
        }

        setTrustedContactsFeatures();
    }

    @Override
    public void setActive(boolean active) {
        // When activating before the wizard is completed, navigation is posted to the view's
        // message queue and runs after the current UI work. In that case super.setActive is not
        // called.
        if (active && shouldShowWizard()) {
            getFragment().getView().post(new Runnable() {
                @Override
                public void run() {
                    navigateToSubPage(AntitheftWizardController.class);
                }
            });
        } else {
            super.setActive(active);
        }
    }

    public final boolean shouldShowWizard() {
        return !SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_WIZARD_FULL_COMPLETED);
    }

    @Override
    public ActivableMenuPageFragment getFragment() {
        return m_fragment;
    }

    public final void setSMSFeatures() {
        MenuItemStatusSwitchFragment smsToggleSwitch = m_fragment.getMenuItemStatusSwich(R.id.antitheft_page_commands_sms_commands);
        // The cast unboxes the stored setting, so the setting must hold a Boolean.
        smsToggleSwitch.setSwitchEnabled((boolean) SettingsHelper.get(SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS));
    }

    /**
     * refreshes sim related features
     */
    public final void setSimGuardFeatures() {
        // The cast unboxes the reply, so the core command must return an Integer.
        int countOfTrustedSims = (int) CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_TRUSTED_SIMS).getResult();

        MenuItemStatusSwitchFragment simGuardSwitch = m_fragment
                .getMenuItemStatusSwich(R.id.antitheft_page_sim_guard);

        boolean simMatchingEnabled = SettingsHelper.get(AntitheftSettingKey.ANTITHEFT_ACTIVE_SIM_MATCHING);

        simGuardSwitch.setIsClickable(true);
        simGuardSwitch.setSwitchEnabled(simMatchingEnabled);
        simGuardSwitch.setStatusText(GuiResources.getString(R.string.antitheft_sim_guard_status,
                StringUtils.format("%d", countOfTrustedSims)));

        // Attention is flagged only when matching is on and there are no trusted SIMs. For
        // example, zero trusted SIMs with the switch on gives ATTENTION_REQUIRED, and two trusted
        // SIMs give NORMAL.
        if (countOfTrustedSims == 0 && simGuardSwitch.getSwitchEnabled()) {
            simGuardSwitch.setStatus(MenuItemFragment.MenuItemStatus.ATTENTION_REQUIRED);
        } else {
            simGuardSwitch.setStatus(MenuItemFragment.MenuItemStatus.NORMAL);
        }
    }

    /**
     * refreshes trusted contacts features
     */
    public final void setTrustedContactsFeatures() {
        // The status text is chosen by GuiResources from a "none" string and a count string, based
        // on the admin contact count.
        int countOfAdminContacts = (int) CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_ADMIN_CONTACTS).getResult();
        MenuItemStatusFragment trustedSimStatus = m_fragment.getMenuItemStatus(R.id.antitheft_page_trusted_contacts);
        trustedSimStatus.setIsClickable(true);
        trustedSimStatus.setStatusText(GuiResources
                .getCountsString(R.string.antitheft_trusted_contacts_none, R.string.antitheft_trusted_contacts_count, countOfAdminContacts));
    }

}
