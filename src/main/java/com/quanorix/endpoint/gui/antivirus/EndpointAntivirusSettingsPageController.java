/*
 * Builds the advanced antivirus settings page: on attach it reads the current values from the
 * settings store (SettingsHelper) and from command calls (CommandHelper), and writes them into the
 * fragment's menu rows and switches. Row clicks open pickers or dialogs in
 * EndpointAntivirusSettingsPageFragment. Each choice is written back to the settings store or sent
 * as a command. The one fragment created in the constructor is shared by every method and returned
 * by getFragment. The three picker listeners are also built once in the constructor and reused
 * each time a picker opens.
 */
package com.quanorix.endpoint.gui.antivirus;

import com.quanorix.endpoint.R;

import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.HelpAntivirus;
import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.gui.antivirus.controllers.LocalMirrorAddressController;
import com.quanorix.antivirusgui.gui.antivirus.fragments.AntivirusUIHelper;
import com.quanorix.commoncore.common.entities.LocalMirrorItem;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commongui.gui.controls.fragments.ObjectWithResourceStringLabel;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.externalmedia.common.ExternalMediaCmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the switch listener lets onAttachToFragment register this controller for both
 * clicks and switch toggles on the same fragment.
 */
@AnalyticsName("AntivirusAdvancedSettings")
public class EndpointAntivirusSettingsPageController extends PageController implements MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener {

    /**
     * Created once and never replaced, so m_fragment and getFragment() always refer to the same
     * object.
     */
    public final EndpointAntivirusSettingsPageFragment m_fragment;
    /**
     * Reacts only to the removable_media_action picker and sends the chosen code as a command
     * instead of writing it to the settings store.
     */
    public final BaseItemPickerFragment.OnItemSelectedListener<Integer> m_externalMediaOptionsSelectionListener;
    public final BaseItemPickerFragment.OnItemSelectedListener<Integer> m_itemIntegerSelectionListener;
    /**
     * Handles the update-server picker; onFragmentClick passes it to invokeChooseDbUpdateServers.
     */
    public BaseItemPickerFragment.OnItemSelectedListener<Integer> m_itemStringSelectionListener;


    public EndpointAntivirusSettingsPageController() {
        m_fragment = new EndpointAntivirusSettingsPageFragment();
        m_externalMediaOptionsSelectionListener = (id, value) -> {
            if (id == R.id.removable_media_action) {
                CommandHelper.send(ExternalMediaCmdCode.SET_REMOVABLE_MEDIA_ACTION, value);
            }
        };

        m_itemIntegerSelectionListener = new BaseItemPickerFragment.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(int id, Integer value) {
                // Stores the picked value as is; it is one of the minute counts from
                // getDbUpdateIntervalChoiceItems.
                if (id == R.id.menu_widget_db_update_interval) {
                    SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_DATABASE_UPDATE_INTERVAL, value);
                }
            }
        };

        m_itemStringSelectionListener = new BaseItemPickerFragment.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(int id, Integer value) {
                if (id == R.id.menu_widget_db_update_server) {
                    // Value 2 is the entry labelled mirror: nothing is stored here and the user is
                    // sent to the mirror address sub-page instead.
                    if (value.equals(2)) {
                        navigateToSubPage(LocalMirrorAddressController.class);
                    } else {
                        // For any other server the value is stored first, then the mirror address
                        // row is hidden and an update is requested, so the update runs after the
                        // setting has been written.
                        SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER, value);
                        m_fragment.setLocalMirrorAddressVisible(false);
                        CommandHelper.send(CmdCode.UPDATER_UPDATE);
                    }
                }
            }
        };
    }

    /**
     * Values are minutes: 6 * 60 = 360, 24 * 60 = 1440, 3 * 24 * 60 = 4320 and 7 * 24 * 60 =
     * 10080; a stored interval is only labelled when it equals one of these.
     */
    public final List<ObjectWithResourceStringLabel<Integer>> getDbUpdateIntervalChoiceItems() {
        List<ObjectWithResourceStringLabel<Integer>> updateChoiceItems = new ArrayList<>();
        updateChoiceItems.add(new ObjectWithResourceStringLabel<>(R.string.update_interval_6_h, 6 * 60));
        updateChoiceItems.add(new ObjectWithResourceStringLabel<>(R.string.update_interval_1_d, 24 * 60));
        updateChoiceItems.add(new ObjectWithResourceStringLabel<>(R.string.update_interval_3_d, 3 * 24 * 60));
        updateChoiceItems.add(new ObjectWithResourceStringLabel<>(R.string.update_interval_7_d, 7 * 24 * 60));
        return updateChoiceItems;
    }

    /**
     * Display order is automatic (1), private server (0), mirror (2); the picker listener treats 2
     * specially and stores the other two codes.
     */
    public List<ObjectWithResourceStringLabel<Integer>> getDbUpdateServersChoiceItems() {
        List<ObjectWithResourceStringLabel<Integer>> updateChoiceItems = new ArrayList<>();
        updateChoiceItems.add(new ObjectWithResourceStringLabel<>(R.string.update_automatic, 1));
        updateChoiceItems.add(new ObjectWithResourceStringLabel<>(R.string.private_server, 0));
        updateChoiceItems.add(new ObjectWithResourceStringLabel<>(R.string.mirror, 2));
        return updateChoiceItems;
    }

    /**
     * List order is display order only. Labels are found by action code, so the codes 1, 0 and 2
     * are what must match the stored action (ExternalMediaSetting).
     */
    public final List<ObjectWithResourceStringLabel<Integer>> getExternalMediaOptions() {
        List<ObjectWithResourceStringLabel<Integer>> removableMediaOptions = new ArrayList<>();
        removableMediaOptions.add(new ObjectWithResourceStringLabel<>(R.string.external_media_do_not_action, 1));
        removableMediaOptions.add(new ObjectWithResourceStringLabel<>(R.string.external_media_actions_show, 0));
        removableMediaOptions.add(new ObjectWithResourceStringLabel<>(R.string.external_media_actions_start, 2));
        return removableMediaOptions;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        // Replays the last status event so the page shows a status at once; later changes arrive
        // through onLocalStatusChanged.
        ItemStatus pageStatus = CommandHelper.getLastEventData(GuiEventCode.ANTIVIRUS_SETTINGS_STATUS_CHANGED);
        setPageStatus(pageStatus);
        setHelpPage(HelpAntivirus.ADVANCED_SETTINGS);
        setHeader(R.string.advanced_antivirus_settings);

        ObjectWithResourceStringLabel<Integer> serverChoice = ObjectWithResourceStringLabel.findByObject(getDbUpdateServersChoiceItems(), SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER));
        // A stored server code outside 0, 1 and 2 finds no entry, so the row falls back to the
        // default server label.
        int updateServerNameStringId = (serverChoice != null) ? serverChoice.getStringId() : R.string.antivirus_update_server_default;
        getFragment().getMenuItemStatus(R.id.menu_widget_db_update_server).setStatusText(updateServerNameStringId);

        ObjectWithResourceStringLabel<Integer> intervalChoice = ObjectWithResourceStringLabel.findByObject(getDbUpdateIntervalChoiceItems(), SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_DATABASE_UPDATE_INTERVAL));
        // With no matching interval the row keeps whatever status text it already had.
        if (intervalChoice != null) {
            getFragment().getMenuItemStatus(R.id.menu_widget_db_update_interval).setStatusText(intervalChoice.getStringId());
        }

        // The interval row is shown only when the product config allows the signature update
        // interval to be changed.
        getFragment().getMenuItemStatus(R.id.menu_widget_db_update_interval).setVisible(CommonProductConfig.getInstance().VIRUS_SIGNATURE_UPDATE_INTERVAL_CONFIGURABLE);
        getFragment().setMenuClickListener(this);
        getFragment().setMenuSwitchListener(this);
        // The current removable media action is read through a command on each attach, not from
        // the settings store.
        Integer selectedExternalMediaOptionId = CommandHelper.send(ExternalMediaCmdCode.GET_REMOVABLE_MEDIA_ACTION).getResult();
        ObjectWithResourceStringLabel<Integer> selectedExternalMediaOption = ObjectWithResourceStringLabel.findByObject(getExternalMediaOptions(), selectedExternalMediaOptionId);
        getFragment().getMenuItemStatus(R.id.removable_media_action).setStatusText(selectedExternalMediaOption.getStringId());
        final LocalMirrorItem item = SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_UPDATE_MIRROR);
        // With no stored mirror item the address row text is left untouched.
        if (item != null) {
            m_fragment.setLocalMirrorAddress(item.getAddress());
        }

        // Integer.equals compares by value, so the mirror row is visible only when the stored
        // server code is 2.
        m_fragment.setLocalMirrorAddressVisible(SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER).equals(2));

        boolean block = SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_BLOCK_UNRESOLVED_THREATS);
        m_fragment.getMenuItemStatusSwich(R.id.menu_item_antivirus_settings_block_unresolved_threats).setSwitchEnabled(block);

        // Custom database warning interval is used unless the warning is set automatically
        boolean automaticGet = (boolean) CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.GET_DATABASE_WARNING_AUTOMATICALLY).getResult();
        // The switch is on when the warning interval is custom, so its state is the inverse of the
        // automatic flag.
        setCustomDatabaseWarningMenuItem(!automaticGet);

        // Live Grid Systems
        m_fragment.getMenuItemStatusSwich(R.id.menu_item_antivirus_settings_livegrid_reputation_system).setSwitchEnabled(
                (boolean)(CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED).getResult()));
        m_fragment.getMenuItemStatusSwich(R.id.menu_item_antivirus_settings_livegrid_feedback_system).setSwitchEnabled(
                (boolean)(CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.IS_LIVE_GRID_FEEDBACK_ENABLED).getResult()));
    }

    @Override
    public void onFragmentClick(int id) {
        // The mirror address row opens the same sub-page as picking the mirror entry in the server
        // picker.
        if (id == R.id.menu_update_mirror_address) {
            navigateToSubPage(LocalMirrorAddressController.class);
        } else if (id == R.id.menu_widget_db_update_server) {
            int selectedDbUpdateServerId = (SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER));
            m_fragment.invokeChooseDbUpdateServers(getDbUpdateServersChoiceItems(), selectedDbUpdateServerId,
                m_itemStringSelectionListener);

        } else if (id == R.id.menu_item_db_warning_switch) {
            // The saved custom interval selects which values the picker offers and which entry is
            // preselected; the listener below sends the chosen value straight away.
            int savedIntervalInMinutes = (int)CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.GET_DATABASE_WARNING_CUSTOM_INTERVAL).getResult();
            m_fragment.showChooseCustomDbWarningIntervalDialog(
                    AntivirusUIHelper.DatabaseWarningIntervals.getValues(savedIntervalInMinutes),
                    savedIntervalInMinutes,
                    new BaseItemPickerFragment.OnItemSelectedListener<Integer>() {
                @Override
                public void onItemSelected(int id, Integer value) {
                    CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.SET_DATABASE_WARNING_CUSTOM_INTERVAL, value);
                }
            });
        } else if (id == R.id.removable_media_action) {
            // The action is read again at click time, so the picker preselects the current value
            // even if it changed after attach.
            Integer selectedExternalMediaOptionId = CommandHelper.send(ExternalMediaCmdCode.GET_REMOVABLE_MEDIA_ACTION).getResult();
            getFragment().invokeChooseExternalMediaOption(getExternalMediaOptions(), selectedExternalMediaOptionId, m_externalMediaOptionsSelectionListener);
        } else if (id == R.id.menu_widget_db_update_interval) {
            int selectedInterval = (SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_DATABASE_UPDATE_INTERVAL));
            getFragment().invokeChooseDbUpdatesInterval(getDbUpdateIntervalChoiceItems(), selectedInterval, m_itemIntegerSelectionListener);
        } else if (id == R.id.menu_widget_db_update_server) {
            int selectedDbUpdateServerId = (SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER));
            getFragment().invokeChooseDbUpdateServers(getDbUpdateServersChoiceItems(), selectedDbUpdateServerId,
                m_itemStringSelectionListener);
        } else {
            // Any id not handled here goes to the base controller.
            super.onFragmentClick(id);
        }
    }

    /**
     * Registered for ANTIVIRUS_SETTINGS_STATUS_CHANGED and keeps the page status current after the
     * initial replay in onAttachToFragment.
     */
    @Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_SETTINGS_STATUS_CHANGED")
    public void onLocalStatusChanged(final ItemStatus status) {
        setPageStatus(status);
    }

    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment switchFragment) {
        int menuId = switchFragment.getMenuId();
        if (menuId == R.id.menu_item_antivirus_settings_block_unresolved_threats) {
            SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_BLOCK_UNRESOLVED_THREATS,
                    switchFragment.getSwitchEnabled());

        } else if (menuId == R.id.menu_item_db_warning_switch) {
            // Switching on does not store anything by itself; showConfirmDatabaseWarningDialog
            // sets the custom mode only if Change is pressed.
            if (switchFragment.getSwitchEnabled()) {
                showConfirmDatabaseWarningDialog();
            } else {
                CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.SET_DATABASE_WARNING_AUTOMATICALLY, true);
            }
            // The row is reset to the automatic state in both branches; if the user confirms, the
            // dialog callback later calls setCustomDatabaseWarningMenuItem(true).
            setCustomDatabaseWarningMenuItem(false);

        } else if (menuId == R.id.menu_item_antivirus_real_time_protection) {
            onToggleRealTimeProtection();
        } else if (menuId == R.id.menu_item_antivirus_settings_livegrid_reputation_system) {
            onToggleLiveGridReputationSystem();
        } else if (menuId == R.id.menu_item_antivirus_settings_livegrid_feedback_system) {
            onToggleLiveGridFeedbackSystem();
        }else if(menuId == R.id.menu_item_antivirus_settings_block_unsafe_apps) {
            // The switch is forced back off before the dialog opens, so Cancel leaves it off; only
            // the Enable button turns on detection and the switch.
            if(switchFragment.getSwitchEnabled()){
                switchFragment.setSwitchEnabled(false);
                showUnsafeAppsConfirmDialog();
            } else {
                // Turning the feature off takes effect at once, without a confirmation dialog.
                getComponent(AntivirusConfiguration.class).setUnsafeDetectionsEnabled(false);
            }
        } else if(menuId == R.id.menu_item_antivirus_settings_deactivate_unwanted_apps) {
            // Unwanted-app detection follows the switch state directly.
            getComponent(AntivirusConfiguration.class)
                    .setUnwantedDetections(switchFragment.getSwitchEnabled());
        }
    }

    /**
     * Looks the switch up by id, which returns the same row onMenuSwitchToggled received, and
     * sends its current state.
     */
    public final void onToggleLiveGridFeedbackSystem() {
        MenuItemStatusSwitchFragment switchFragment =
                getFragment().getMenuItemStatusSwich(R.id.menu_item_antivirus_settings_livegrid_feedback_system);
        CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.SET_LIVE_GRID_FEEDBACK_ENABLED,
                switchFragment.getSwitchEnabled());
    }

    public final void onToggleLiveGridReputationSystem() {
        MenuItemStatusSwitchFragment switchFragment =
                getFragment().getMenuItemStatusSwich(R.id.menu_item_antivirus_settings_livegrid_reputation_system);
        CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.SET_LIVE_GRID_REPUTATION_SYSTEM_ENABLED,
                switchFragment.getSwitchEnabled());
    }

    /**
     * Unlike the two Live Grid toggles, real-time protection is written to the settings store
     * rather than sent as a command.
     */
    public final void onToggleRealTimeProtection() {

        MenuItemStatusSwitchFragment switchFragment =
                getFragment().getMenuItemStatusSwich(R.id.menu_item_antivirus_real_time_protection);
        boolean state = switchFragment.getSwitchEnabled();
        SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_REAL_TIME_PROTECTION, state);
    }

    /**
     * Always makes the row clickable. When state is true, it shows the label of the saved custom
     * interval. Otherwise it shows the automatic text formatted with the seven-days label.
     */
    public final void setCustomDatabaseWarningMenuItem(boolean state) {
        MenuItemStatusSwitchFragment switchFragment = m_fragment.getMenuItemStatusSwich(R.id.menu_item_db_warning_switch);
        switchFragment.setIsClickable(true);
        switchFragment.setSwitchEnabled(state);
        if(state) {
            switchFragment.setStatusText(GuiResources.getString(
                    AntivirusUIHelper.DatabaseWarningIntervals.getTextResourceId(
                            (int) CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.GET_DATABASE_WARNING_CUSTOM_INTERVAL).getResult())));
        } else {
            switchFragment.setStatusText(GuiResources.getString(R.string.antivirus_database_warning_automatically,
                    GuiResources.getString(
                            AntivirusUIHelper.DatabaseWarningIntervals.SEVEN_DAYS.getTextResourceId())));
        }
    }

    /**
     * The premium callback is empty; only the Change button switches to a custom interval and
     * refreshes the row.
     */
    public final void showConfirmDatabaseWarningDialog() {
        SimpleClickFragment.OnFragmentClickListener listener =  new SimpleClickFragment.OnFragmentClickListener() {
            @Override
            public void onPremiumFeatureClick() {
            }

            @Override
            public void onFragmentClick(int id) {
                if(id == CommonButtonBarButtons.BUTTON_CHANGE.getCode()) {
                    CommandHelper.send(com.quanorix.antiviruscore.common.CmdCode.SET_DATABASE_WARNING_AUTOMATICALLY, false);
                    setCustomDatabaseWarningMenuItem(true);
                }
            }
        };
        m_fragment.showConfirmCustomDbWarningDialog(listener);
    }

    /**
     * Keeps the switch row so the callback can turn it on after Enable; other buttons leave both
     * the setting and the switch unchanged.
     */
    public final void showUnsafeAppsConfirmDialog(){
        final MenuItemStatusSwitchFragment sender =
                getFragment().getMenuItemStatusSwich(R.id.menu_item_antivirus_settings_block_unsafe_apps);
        getFragment().showConfirmUnsafeAppsDialog(new SimpleClickFragment.OnFragmentClickListener() {
            @Override
            public void onPremiumFeatureClick() {}

            @Override
            public void onFragmentClick(int id) {
                if(id == CommonButtonBarButtons.BUTTON_ENABLE.getCode()) {
                    getComponent(AntivirusConfiguration.class)
                            .setUnsafeDetectionsEnabled(true);
                    sender.setSwitchEnabled(true);
                }
            }
        });
    }

    @Override
    public EndpointAntivirusSettingsPageFragment getFragment() {
        return m_fragment;
    }
}
