/*
 * Builds the page for automatic scan settings: scan level, scan while charging, and a scheduled
 * scan with a time picker and a day picker. bindToView stores the root and the schedule views and
 * creates the pickers, so it must run before setScheduleEnabled, showScanLevelsPicker,
 * showTimePicker or refreshPageContent. The scan-level picker and the time picker are kept in
 * fields so that onSaveState can dismiss them before state is saved. A read-only overlay over the
 * schedule details is visible to users without ADMIN rights, and tapping it asks to authorize the
 * access right of the scheduled-scan switch.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import android.view.View;

import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.common.AntivirusLevels;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.DaysPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemAttachedPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commongui.gui.controls.fragments.TimePickerDialogFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

/**
 * Stranka zobrazujuca nastavenia planovanych skenov
 */
public class AutomaticScansPageFragment extends MenuPageFragment {

    /**
     * Set by showScanLevelsPicker, then dismissed and cleared in onSaveState.
     */
    public MenuItemAttachedPickerFragment<AntivirusLevels.AntivirusLevelUI> m_scanLevelPicker;
    /**
     * Created in bindToView and again on each showTimePicker call; onSaveState sets it to null
     * after dismissing it.
     */
    public TimePickerDialogFragment m_scheduleAtTimeFragment;
    public DaysPickerFragment m_scheduleDaysPickerFragment;
    /**
     * Root view stored at the start of bindToView and passed to both pickers when they are shown.
     */
    public View m_root;
    public View m_scheduledScanDetailsLayout;
    public View m_sectionDivider;
	public View m_scheduledScanReadOnlyOverlay;

    public AutomaticScansPageFragment() {
        this.setContentLayoutId(R.layout.fragment_automatic_scans);
    }

    @Override
    public void bindToView(View view) {
        // m_root is assigned before the superclass binds the view, unlike the main antivirus page,
        // which sets it last.
        m_root = view;
        super.bindToView(view);

        View item = view.findViewById(R.id.menuScannerLevel);
        // Each item tied to a setting passes the access right configured for that setting.
        initializeMenuItem(item, R.string.antivirus_scan_level, R.drawable.ic_av_scan_level,
                SettingsHelper.getAccessRight(AntivirusSettingKey.SCANNER_LEVEL));

        item = view.findViewById(R.id.antivirus_scan_group);
        initializeMenuHeader(item, R.string.antivirus_scan_header);

        item = view.findViewById(R.id.menuScanWhileCharging);
        initializeMenuItem(item, R.string.antivirus_scan_while_charging, R.drawable.ic_av_charging, true,
                SettingsHelper.getAccessRight(AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING));

        item = view.findViewById(R.id.menuScheduledScans);
        initializeMenuItem(item, R.string.antivirus_scheduled_scan, R.drawable.ic_av_scheduled, true,
                SettingsHelper.getAccessRight(AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN));

        item = view.findViewById(R.id.menuTimePicker);
        // The time item passes false where the two switch items pass true, and it has no access
        // right of its own.
        initializeMenuItem(item, R.string.antivirus_scheduled_scan_time, R.drawable.ic_av_time, false);

        m_sectionDivider = view.findViewById(R.id.scheduled_scan_divider);
        m_scheduledScanDetailsLayout = view.findViewById(R.id.scheduled_scan_details);
		m_scheduledScanReadOnlyOverlay = view.findViewById(R.id.scheduled_scan_read_only_overlay);
		// The page is the overlay's click listener, and onFragmentClick has a case for the
		// overlay's id.
		m_scheduledScanReadOnlyOverlay.setOnClickListener(this);

        // This picker is replaced by each showTimePicker call; onSaveState dismisses whichever one
        // is current.
        m_scheduleAtTimeFragment = new TimePickerDialogFragment();

        item = view.findViewById(R.id.scheduled_scan_days);
        m_scheduleDaysPickerFragment = new DaysPickerFragment();
        // The day picker is bound to the scheduled_scan_days container and kept for
        // getScheduleDaysPickerFragment.
        m_scheduleDaysPickerFragment.bindToView(item);

        getMenuItemStatusSwich(R.id.menuScheduledScans).turnOnDefaultStatusTexts(true, true);
        getMenuItemStatusSwich(R.id.menuScanWhileCharging).turnOnDefaultStatusTexts(true, true);

        View dayOfWeekContainer = m_root.findViewById(R.id.scheduled_scan_days);
        RTLHelper.revertView(dayOfWeekContainer);
    }

    public DaysPickerFragment getScheduleDaysPickerFragment() {
        return m_scheduleDaysPickerFragment;
    }

    public void initScanLevelsPicker(AntivirusLevels.AntivirusLevelUI selectedScanLevel) {
        MenuItemStatusFragment scanLevels = getMenuItemStatus(R.id.menuScannerLevel);
        scanLevels.setStatusText(selectedScanLevel.getStringId());
    }

	@Override
	public void onFragmentClick(int viewId) {
		// Superclass handling runs first for every id; only the overlay id is handled here.
		super.onFragmentClick(viewId);

		switch (viewId) {
		  case R.id.scheduled_scan_read_only_overlay:
			  MenuItemStatusSwitchFragment menuItemSwitch = getMenuItemStatusSwich(R.id.menuScheduledScans);
			  // The required right comes from the scheduled-scan switch, so the overlay asks for
			  // the same right as that setting; null is passed as the second argument.
			  authorizeAccess(menuItemSwitch.getRequiredAccessRight(), null);
			  break;
		}
	}

    @Override
    public void onSaveState(StateWriter<FragmentStateKey> stateWriter) {
        // Both pickers are dismissed and dropped before the superclass writes state.
        if (m_scanLevelPicker != null) {
            m_scanLevelPicker.dismiss();
            m_scanLevelPicker = null;
        }

        // The null check covers a save that comes after the field was already cleared by an
        // earlier save.
        if (m_scheduleAtTimeFragment != null) {
            m_scheduleAtTimeFragment.dismiss();
            m_scheduleAtTimeFragment = null;
        }
        super.onSaveState(stateWriter);
    }

	@Override
	public void refreshPageContent() {
		super.refreshPageContent();

		// Vypneme overlay iba pre pouzivatelov s admin opravnenim
		boolean isAdmin = getCurrentAccessRights().hasAccessRights(AccessRight.ADMIN);
		m_scheduledScanReadOnlyOverlay.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
	}

    public void setScheduleEnabled(boolean isEnabled) {
        MenuItemStatusSwitchFragment scheduledScans = getMenuItemStatusSwich(R.id.menuScheduledScans);
        // Passing false hides the section divider and the details and shows the switch's own
        // divider; true does the reverse, so the two dividers are never shown together.
        scheduledScans.setSwitchEnabled(isEnabled);
        scheduledScans.setDividerVisibility(!isEnabled);
        m_sectionDivider.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        m_scheduledScanDetailsLayout.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Funkcia nastavuje cas planovaneho skenu
     */
    public void setScheduledScansTimeStatus(int seconds) {
        // The value is in seconds and is turned into short time text by DateTimeUtils.
        String timeStatus = DateTimeUtils.formatShortTime(seconds);
        getMenuItemStatus(R.id.menuTimePicker).setStatusText(timeStatus);
    }

    /**
     * Zobrazi okno pre vyber antivirusovej urovne skenera
     *
     * @param selectedScanLevel vybrana antivirusova uroven
     * @param listener          listener, ktory sluzi na oznamovanie o zmene vybranej urovne
     */
    public void showScanLevelsPicker(AntivirusLevels.AntivirusLevelUI selectedScanLevel,
            BaseItemPickerFragment.OnItemSelectedListener<AntivirusLevels.AntivirusLevelUI> listener) {
        // A new picker is created on each call; the previous reference is replaced without being
        // dismissed here.
        m_scanLevelPicker = new MenuItemAttachedPickerFragment<AntivirusLevels.AntivirusLevelUI>();
        m_scanLevelPicker.show(this.getMenuItemStatus(R.id.menuScannerLevel), R.string.antivirus_scan_level, AntivirusLevels.getScanLevels(), selectedScanLevel, m_root);
        m_scanLevelPicker.setOnItemChangedListener(listener);
    }

    /**
     * Zobrazi dialog pre vyber casu
     *
     * @param timeInSeconds   vybraty cas v sekundach
     * @param timeChangelistener listener, ktory sluzi na oznamovanie o zmene vybraneho casu
     */
    public void showTimePicker(int timeInSeconds, TimePickerDialogFragment.OnTimeChangedListener timeChangelistener) {
        // Replaces the picker created in bindToView or by an earlier call, and the listener is set
        // before the dialog is shown.
        m_scheduleAtTimeFragment = new TimePickerDialogFragment();
        m_scheduleAtTimeFragment.setOnTimeChangedListener(timeChangelistener);
        // m_root must already be set, so bindToView has to have run before this call.
        m_scheduleAtTimeFragment.show(timeInSeconds, m_root);
    }

}
