/*
 * Answers the GET_ANTIVIRUS_SETTINGS_MENU_DESCRIPTORS command with the ordered list of menu item
 * descriptors for the antivirus settings page. Each descriptor comes from a
 * MenuItemDescriptor.Builder keyed by a layout id and given a name string, plus, depending on the
 * item, a switch state, a required access right, a premium flag, a status for the unchecked state
 * and whether default status texts show. Switch states are read at build time from SettingsHelper
 * or from the AntivirusConfiguration component obtained through getComponent, so the list is a
 * snapshot and must be rebuilt to reflect later changes.
 */
package com.quanorix.endpoint.gui.guimodules;

import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.gui.common.AntivirusGuiCmdCode;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.controls.common.MenuItemDescriptor;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

import java.util.Arrays;
import java.util.List;

public class EndpointAntivirusSettingsGuiModule extends GuiModuleBase implements IEnvironmentInjector{

  @Handler(declaredIn = AntivirusGuiCmdCode.class, key = "GET_ANTIVIRUS_SETTINGS_MENU_DESCRIPTORS")
  public List<MenuItemDescriptor> getAntivirusSettingsMenuDescriptors(){
    // Fixed at 14 slots, each index 0 to 13 filled once, and the index is the display order; a new
    // item needs a larger array and its own index, or it throws ArrayIndexOutOfBoundsException or
    // leaves a null in the list.
    MenuItemDescriptor[] descriptors = new MenuItemDescriptor[14];

    MenuItemDescriptor.Builder antivirusBuilder = new MenuItemDescriptor.Builder(R.id.antivirus_settings_group);
    antivirusBuilder.setNameId(R.string.antivirus_settings_header);
    // Indexes 0 and 1 are group headers, so they are not clickable and carry no switch or access
    // right.
    antivirusBuilder.setClickable(false);
    descriptors[0] = antivirusBuilder.build();

    MenuItemDescriptor.Builder threatsBuilder = new MenuItemDescriptor.Builder(R.id.antivirus_settings_update_group);
    threatsBuilder.setNameId(R.string.antivirus_update_modules);
    threatsBuilder.setClickable(false);
    descriptors[1] = threatsBuilder.build();

    MenuItemDescriptor.Builder updatesBuilder = new MenuItemDescriptor.Builder(R.id.menu_widget_db_update_interval);
    updatesBuilder.setNameId(R.string.antivirus_settings_updates);
    // The access right is taken from the same setting key the item edits, so the item is gated
    // exactly like that setting.
    updatesBuilder.setRequiredAccessRight(SettingsHelper.getAccessRight(AntivirusSettingKey.ANTIVIRUS_DATABASE_UPDATE_INTERVAL));
    // The flag is inverted: the item is marked premium only when the product config says automatic
    // database updates are not free.
    updatesBuilder.setPremiumFeature(!EndpointProductConfig.getInstance().IS_VIRUS_DATABASE_AUTO_UPDATE_FREE);
    descriptors[2] = updatesBuilder.build();

    MenuItemDescriptor.Builder realTimeProtectionBuilder = new MenuItemDescriptor.Builder(R.id.menu_item_antivirus_real_time_protection);
    realTimeProtectionBuilder.setNameId(R.string.antivirus_settings_realtime);
    // The switch shows the setting's value at the moment the list is built.
    realTimeProtectionBuilder.setSwitchEnabled(SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_REAL_TIME_PROTECTION));
    realTimeProtectionBuilder.setRequiredAccessRight(SettingsHelper.getAccessRight(AntivirusSettingKey.ANTIVIRUS_REAL_TIME_PROTECTION));
    realTimeProtectionBuilder.setClickable(false);
    // This is the only item given an unchecked status; turning real-time protection off shows
    // SECURITY_RISK rather than a plain disabled state.
    realTimeProtectionBuilder.setUncheckedStatus(MenuItemFragment.MenuItemStatus.SECURITY_RISK);
    // Default texts are shown for both the enabled and the disabled state, which the switch items
    // and the unresolved-threats item below also do.
    realTimeProtectionBuilder.setDefaultEnabledStatusText(true);
    realTimeProtectionBuilder.setDefaultDisabledStatusText(true);
    descriptors[3] = realTimeProtectionBuilder.build();

    MenuItemDescriptor.Builder liveGridBuilder = new MenuItemDescriptor.Builder(R.id.menu_item_antivirus_settings_livegrid_reputation_system);
    liveGridBuilder.setNameId(R.string.antivirus_livegrid_reputation);
    liveGridBuilder.setSwitchEnabled(SettingsHelper.get(AntivirusSettingKey.LIVE_GRID_REPUTATION_SYSTEM_ENABLED));
    liveGridBuilder.setRequiredAccessRight(SettingsHelper.getAccessRight(AntivirusSettingKey.LIVE_GRID_REPUTATION_SYSTEM_ENABLED));
    liveGridBuilder.setClickable(false);
    liveGridBuilder.setDefaultEnabledStatusText(true);
    liveGridBuilder.setDefaultDisabledStatusText(true);
    descriptors[4] = liveGridBuilder.build();

    MenuItemDescriptor.Builder feedbackBuilder = new MenuItemDescriptor.Builder(R.id.menu_item_antivirus_settings_livegrid_feedback_system);
    feedbackBuilder.setNameId(R.string.antivirus_livegrid_feedback);
    feedbackBuilder.setSwitchEnabled(SettingsHelper.get(AntivirusSettingKey.LIVE_GRID_FEEDBACK_SYSTEM_ENABLED));
    feedbackBuilder.setRequiredAccessRight(SettingsHelper.getAccessRight(AntivirusSettingKey.LIVE_GRID_FEEDBACK_SYSTEM_ENABLED));
    feedbackBuilder.setClickable(false);
    feedbackBuilder.setDefaultEnabledStatusText(true);
    feedbackBuilder.setDefaultDisabledStatusText(true);
    descriptors[5] = feedbackBuilder.build();

    MenuItemDescriptor.Builder unwantedDetectionBuilder = new MenuItemDescriptor.Builder(R.id.menu_item_antivirus_settings_deactivate_unwanted_apps);
    unwantedDetectionBuilder.setNameId(R.string.antivirus_settings_detect_unwanted);
    // Unlike the setting-backed switches, this state comes from AntivirusConfiguration, and the
    // access right is fixed at ADMIN instead of being read from a setting key.
    unwantedDetectionBuilder.setSwitchEnabled(getComponent(AntivirusConfiguration.class).isUnwantedDetectionsEnabled());
    unwantedDetectionBuilder.setRequiredAccessRight(AccessRight.ADMIN);
    unwantedDetectionBuilder.setClickable(false);
    unwantedDetectionBuilder.setDefaultEnabledStatusText(true);
    unwantedDetectionBuilder.setDefaultDisabledStatusText(true);
    descriptors[6] = unwantedDetectionBuilder.build();

    MenuItemDescriptor.Builder unsafeDetectionBuilder = new MenuItemDescriptor.Builder(R.id.menu_item_antivirus_settings_block_unsafe_apps);
    unsafeDetectionBuilder.setNameId(R.string.antivirus_settings_detect_unsafe);
    unsafeDetectionBuilder.setSwitchEnabled(getComponent(AntivirusConfiguration.class).isUnsafeDetectionsEnabled());
    // The switch state comes from AntivirusConfiguration, but the access right comes from the
    // common SettingKey, not from AntivirusSettingKey.
    unsafeDetectionBuilder.setRequiredAccessRight(SettingsHelper.getAccessRight(SettingKey.ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS));
    unsafeDetectionBuilder.setClickable(false);
    unsafeDetectionBuilder.setDefaultEnabledStatusText(true);
    unsafeDetectionBuilder.setDefaultDisabledStatusText(true);
    descriptors[7] = unsafeDetectionBuilder.build();

    MenuItemDescriptor.Builder exclusionsBuilder = new MenuItemDescriptor.Builder(R.id.menu_item_antivirus_settings_exclusions);
    exclusionsBuilder.setNameId(R.string.antivirus_settings_exclusions);
    // The only item explicitly made clickable; it has no switch and no access right.
    exclusionsBuilder.setClickable(true);
    descriptors[8] = exclusionsBuilder.build();

    MenuItemDescriptor.Builder updateServerBuilder = new MenuItemDescriptor.Builder(R.id.menu_widget_db_update_server);
    updateServerBuilder.setNameId(R.string.antivirus_update_server);
    updateServerBuilder.setRequiredAccessRight(SettingsHelper.getAccessRight(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER));
    // Indexes 9, 11, 12 and 13 set only a name and an access right, so clickability and status
    // texts keep the builder's defaults.
    descriptors[9] = updateServerBuilder.build();

    MenuItemDescriptor.Builder unresolvedThreatsBuilder = new MenuItemDescriptor.Builder(R.id.menu_item_antivirus_settings_block_unresolved_threats);
    unresolvedThreatsBuilder.setNameId(R.string.antivirus_settings_block_unresolved);
    unresolvedThreatsBuilder.setRequiredAccessRight(SettingsHelper.getAccessRight(AntivirusSettingKey.ANTIVIRUS_BLOCK_UNRESOLVED_THREATS));
    unresolvedThreatsBuilder.setDefaultEnabledStatusText(true);
    unresolvedThreatsBuilder.setDefaultDisabledStatusText(true);
    descriptors[10] = unresolvedThreatsBuilder.build();

    MenuItemDescriptor.Builder updateMirrorBuilder = new MenuItemDescriptor.Builder(R.id.menu_update_mirror_address);
    updateMirrorBuilder.setNameId(R.string.antivirus_update_mirror);
    updateMirrorBuilder.setRequiredAccessRight(SettingsHelper.getAccessRight(AntivirusSettingKey.ANTIVIRUS_UPDATE_MIRROR));
    descriptors[11] = updateMirrorBuilder.build();

    MenuItemDescriptor.Builder oldVirusDbNotificationBuilder = new MenuItemDescriptor.Builder(R.id.menu_item_db_warning_switch);
    oldVirusDbNotificationBuilder.setNameId(R.string.antivirus_settings_old_db_warning);
    oldVirusDbNotificationBuilder.setRequiredAccessRight(SettingsHelper.getAccessRight(AntivirusSettingKey.ANTIVIRUS_OLD_VIRUS_DB_NOTIFICATION_AUTOMATICALLY));
    descriptors[12] = oldVirusDbNotificationBuilder.build();

    // The removable-media choice the page's controller sets and opens its picker from.
    MenuItemDescriptor.Builder removableMediaBuilder = new MenuItemDescriptor.Builder(R.id.removable_media_action);
    removableMediaBuilder.setNameId(R.string.external_media_actions);
    removableMediaBuilder.setRequiredAccessRight(SettingsHelper.getAccessRight(AntivirusSettingKey.ANTIVIRUS_REMOVABLE_MEDIA_ACTION));
    descriptors[13] = removableMediaBuilder.build();

    // Arrays.asList gives a fixed-size list backed by the array: add and remove throw
    // UnsupportedOperationException, while set writes through to the array.
    return Arrays.asList(descriptors);
  }
}
