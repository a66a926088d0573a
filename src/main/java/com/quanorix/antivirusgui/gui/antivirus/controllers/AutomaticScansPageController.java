/*
 * Drives the admin-only settings page for automatic scans: a daily schedule with time and days, a
 * scan-while-charging switch, and a scan level of its own. On attach it loads the
 * ScheduledScanItem from settings into m_scheduledScanItem and fills the fragment from it. The
 * time and day callbacks each change that one object and write the whole item back under
 * SCHEDULED_SCAN, so an edit to one keeps the other. Switch toggles and level choices are written
 * straight to their own setting keys.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.HelpAntivirus;
import com.quanorix.antiviruscore.common.entities.ScheduledScanItem;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.AutomaticScansPageFragment;
import com.quanorix.antivirusgui.gui.common.AntivirusLevels;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.DaysPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commongui.gui.controls.fragments.TimePickerDialogFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

@AnalyticsName("Automatic scans")
public class AutomaticScansPageController extends PageController implements
        TimePickerDialogFragment.OnTimeChangedListener, DaysPickerFragment.OnDaysChangedListener,
        MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener,
        BaseItemPickerFragment.OnItemSelectedListener<AntivirusLevels.AntivirusLevelUI> {

    public AutomaticScansPageFragment m_fragment = new AutomaticScansPageFragment();
    /**
     * Loaded in onAttachToFragment; onDaysChanged, onTimeChanged and the time-picker click all use
     * it, so they need attach to have run first.
     */
    public ScheduledScanItem m_scheduledScanItem;

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    public final AntivirusLevels.AntivirusLevelUI getScannerLevel() {

        // Reads its own level key, separate from SCANNER_LEVEL used by the main antivirus page.
        int scanLevelId = SettingsHelper
                .get(AntivirusSettingKey.SCANNER_LEVEL_AUTOMATIC_SCANS);
        // Linear search over the known levels; when no level has the stored id, null is returned
        // and passed on to the picker.
        for (AntivirusLevels.AntivirusLevelUI scanLevel : AntivirusLevels.getScanLevels()) {
            if (scanLevel.getScanLevelId() == scanLevelId) {
                return scanLevel;
            }
        }
        return null;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.antivirus_automatic_scans);
        setHelpPage(HelpAntivirus.AUTOMATIC_SCANS);

        m_fragment.setMenuClickListener(this);
        m_fragment.setMenuSwitchListener(this);
        m_fragment.setOnFragmentClickListener(this);

        m_scheduledScanItem = SettingsHelper.get(AntivirusSettingKey.SCHEDULED_SCAN);
        // The time is in minutes after midnight, e.g. 90 for 01:30.
        m_fragment.setScheduledScansTimeStatus(m_scheduledScanItem.getTimeInMinutesAfterMidnight());

        // nastavíme picker dnů
        m_fragment.
                getScheduleDaysPickerFragment().
                setDaysMask(m_scheduledScanItem.getDays());
        m_fragment.
                getScheduleDaysPickerFragment().
                setOnDaysChangedListener(this);

        // The schedule controls follow the stored on/off state of the scheduled scan.
        m_fragment.setScheduleEnabled(SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN));

        m_fragment.getMenuItemStatusSwich(R.id.menuScanWhileCharging).
                setSwitchEnabled(SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING));

        m_fragment.initScanLevelsPicker(getScannerLevel());

        m_fragment.setAuthorizationHandler(getPageFrameFragment());
    }

    @Override
    public void onDaysChanged(DaysPickerFragment fragment) {
        m_scheduledScanItem.setDays(fragment.getDaysMask());
        // The whole item is written back, so the stored time is rewritten unchanged along with the
        // new days.
        SettingsHelper.set(AntivirusSettingKey.SCHEDULED_SCAN, m_scheduledScanItem);
    }

    @Override
    public void onFragmentClick(int id) {

        if (id == R.id.menuScannerLevel) {
            m_fragment.showScanLevelsPicker(getScannerLevel(), this);
        } else if (id == R.id.menuTimePicker) {
            m_fragment.showTimePicker(m_scheduledScanItem.getTimeInMinutesAfterMidnight(), this);
        }

        // The superclass call runs for every id, handled or not.
        super.onFragmentClick(id);
    }

    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment fragment) {

        int fragmentId = fragment.getMenuId();

        // Only the schedule switch also updates the fragment's schedule controls; the charging
        // switch is just stored.
        if (fragmentId == R.id.menuScheduledScans) {
            boolean switchEnabled = fragment.getSwitchEnabled();
            SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN, switchEnabled);
            m_fragment.setScheduleEnabled(fragment.getSwitchEnabled());
        } else if (fragmentId == R.id.menuScanWhileCharging) {
            boolean switchEnabled = fragment.getSwitchEnabled();
            SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING, switchEnabled);
        }
    }

    @Override
    public void onTimeChanged(int minutesAfterMidnight) {

        m_scheduledScanItem.setTimeInMinutesAfterMidnight(minutesAfterMidnight);
        SettingsHelper.set(AntivirusSettingKey.SCHEDULED_SCAN, m_scheduledScanItem);
        // The shown time is updated from the callback value rather than reread from settings.
        m_fragment.setScheduledScansTimeStatus(minutesAfterMidnight);
    }

    @Override
    public void onItemSelected(int position, AntivirusLevels.AntivirusLevelUI item) {
        // Stored under the automatic-scans key, so the main page's scanner level is not affected.
        SettingsHelper.set(AntivirusSettingKey.SCANNER_LEVEL_AUTOMATIC_SCANS, item.getScanLevelId());
    }
}
