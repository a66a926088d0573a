/*
 * Edits the automatic scan settings: the schedule's hour and days, the scan level, and the
 * scheduled-scan and charging toggles. onAttachToFragment loads the stored ScanSchedule into
 * scanSettings and seeds every control. onTimeSet and onDaysChanged then rebuild that cache
 * through its builder and store it again. The scan level goes through a choice dialog and
 * saveSelectedTab. The two toggles are written both by onToggled and by the SettingBinder set up
 * at the end of attach.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.controllers.PageController;

import java.util.LinkedList;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.TimePickerFragment;

import app.antivirus.AntivirusSettings;
import app.antivirus.ui.MenuDescriptors;
import app.antivirus.ui.MenuDescriptors.MenuDescriptor;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.antivirus3.HelpLinks;
import app.license.DateUtils2;
import app.policy.storage.ConfigurationSettingObserver;
import app.scan7.ScanSchedule;
import app.ui4.ScanDetailFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.usb.PermissionLevel;
import app.widget.ChoiceFragment;
import app.widget.DaysSelectionFragment;
import app.widget.ToggleRowFragment;
import binding.BindingEntry;
import binding.SettingBinder;
import settings.SettingsFacade;

public class ScheduleSettingsFragment extends PageController implements TimePickerFragment.OnTimeSetListener, DaysSelectionFragment.DaysListener, ToggleRowFragment.ToggleListener, ChoiceFragment.ChoiceListener {

    public ScanDetailFragment presenter = new ScanDetailFragment();
    /**
     * This cached schedule must be loaded in attachFragment before onTimeSet or onDaysChanged
     * build from it. Each change replaces it and stores the new value.
     */
    public ScanSchedule scanSettings;

    @Override
    public void onAttachToFragment(PageFragment page) {
        super.onAttachToFragment(page);
        showNotice(StringIds.b);
        setHelpLink(HelpLinks.automaticScansHelp);

        presenter.setListener(this);
        presenter.setNavigationListener(this);
        presenter.setClickListener(this);

        // The schedule is read before any control is seeded, because the hour label and the days
        // selector below read from it.
        scanSettings = (ScanSchedule) SettingsFacade.getValue(AntivirusSettings.scheduledScan);
        // The schedule stores the hour in UTC form. The picker and label show the local hour.
        presenter.setSizeText(convertToLocalHour(scanSettings.getTime()));
        presenter.getHeaderController().setSelectedDays(scanSettings.getDays());
        presenter.getHeaderController().setDaysListener(this);
        // The hint follows activeScheduledScan here and in onToggled, so it stays in step with the
        // toggle.
        presenter.setHintVisible((Boolean) SettingsFacade.getValue(AntivirusSettings.activeScheduledScan));
        presenter.findExpandableChild(ViewIds.V).setToggled((Boolean) SettingsFacade.getValue(AntivirusSettings.scanWhileCharging));
        presenter.bindSummary(loadSelectedSchedule());
        presenter.setParent(getPageFrameFragment());
        setupBindings();
    }

    @Override
    public void onChoiceSelected(int scanLevel, Object value) {
        saveSelectedTab(scanLevel, (MenuDescriptor) value);
    }

    @Override
    public void onDaysChanged(DaysSelectionFragment presenter) {
        // The parameter shadows the presenter field, so the days come from the
        // DaysSelectionFragment that fired the event. The other schedule fields come from the
        // cached schedule through toBuilder.
        scanSettings = scanSettings.toBuilder().setDays(presenter.getSelectedDays()).build();
        SettingsFacade.setValue(AntivirusSettings.scheduledScan, scanSettings);
    }

    @Override
    public void onAction(int menuItem) {
        if (menuItem == ViewIds.K) {
            // The dialog opens on the stored automatic-scan level, which may be null. The pick
            // comes back through onChoiceSelected to saveSelectedTab.
            presenter.showDialog(loadSelectedSchedule(), this);
        } else if (menuItem == ViewIds.m0) {
            // The time picker starts at the local form of the cached hour and reports the chosen
            // hour through onTimeSet.
            presenter.showControlsFragment(convertToLocalHour(scanSettings.getTime()), this);
        }
        // super receives every id, whether or not it was handled here.
        super.onAction(menuItem);
    }

    @Override
    public void onTimeSet(int newHour) {
        ScanSchedule.ScanScheduleBuilder builder = scanSettings.toBuilder();
        // The picker's local hour is converted back before it is stored, while the label shows
        // newHour as picked rather than a reconverted value.
        builder.setTime(convertToUtcHour(newHour));
        scanSettings = builder.build();
        SettingsFacade.setValue(AntivirusSettings.scheduledScan, scanSettings);
        presenter.setSizeText(newHour);
    }

    /**
     * Returns null when no descriptor matches the stored automatic-scan level. bindSummary and
     * showDialog then receive null.
     */
    public final MenuDescriptor loadSelectedSchedule() {
        // Unboxing assumes scannerLevelAutomaticScans always holds an Integer.
        int level = (Integer) SettingsFacade.getValue(AntivirusSettings.scannerLevelAutomaticScans);
        // The first descriptor with a matching id wins, and the cast assumes getAll returns a
        // LinkedList.
        for (MenuDescriptor d : (LinkedList<MenuDescriptor>) MenuDescriptors.getAll()) {
            if (d.getId() == level) {
                return d;
            }
        }
        return null;
    }

    /**
     * The binder is registered before the bindings are added. ViewIds.K, Y and V map to the scan
     * level, the scheduled-scan toggle and the charging toggle.
     */
    public final void setupBindings() {
        SettingBinder binder = new SettingBinder((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class), presenter);
        registerBinder(binder);
        binder.bindChoice(new BindingEntry(ViewIds.K, true), AntivirusSettings.scannerLevelAutomaticScans);
        binder.bindToggle(AntivirusSettings.activeScheduledScan, ViewIds.Y);
        binder.bindToggle(AntivirusSettings.scanWhileCharging, ViewIds.V);
    }

    public void saveSelectedTab(int controlId, MenuDescriptor value) {
        // Stores the descriptor's id, which loadSelectedSchedule later matches against
        // MenuDescriptors.getAll.
        SettingsFacade.setValue(AntivirusSettings.scannerLevelAutomaticScans, value.getId());
    }

    // Shifts the stored hour by the time zone offset
    public final int convertToLocalHour(int hour) {
        return (hour * 60 + DateUtils2.timeZoneOffsetSeconds()) / 60;
    }

    /**
     * Inverse of convertToLocalHour: subtracts the same offset that the local conversion adds.
     */
    public final int convertToUtcHour(int hour) {
        return (hour * 60 - DateUtils2.timeZoneOffsetSeconds()) / 60;
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }

    @Override
    public PermissionLevel getDefaultRight() {
        return PermissionLevel.EVERYONE;
    }

    @Override
    public void onToggled(ToggleRowFragment row) {
        // Rows other than Y and V are ignored, and only the scheduled-scan toggle also changes the
        // hint.
        int id = row.getRootId();
        if (id == ViewIds.Y) {
            SettingsFacade.setValue(AntivirusSettings.activeScheduledScan, row.isToggled());
            presenter.setHintVisible(row.isToggled());
        } else if (id == ViewIds.V) {
            SettingsFacade.setValue(AntivirusSettings.scanWhileCharging, row.isToggled());
        }
    }
}
