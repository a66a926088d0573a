/*
 * Drives the antivirus advanced-settings page through its single PickerFragment. On attach, it
 * fills each row from SettingsFacade values, CommandHelper request results and component stores,
 * and then binds setting keys to rows. Taps in onAction open picker dialogs, and the chosen
 * listener writes the selection back. onToggled turns switch changes into setting writes or
 * commands. The Integer value codes built by the build*Options methods are shared between the
 * pickers, the attach-time row labels and the checks in the listeners, so changing one mapping
 * affects all three.
 */
package settings3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import app.antivirus.AntivirusSettings;
import app.antivirus.ProtectionLevel;
import app.antivirus.ProtectionLevelStore;
import app.antivirus.settings.DetectionSettingsStore;
import app.antivirus2.StringIds;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.antivirus3.HelpLinks;
import app.base3.MenuActions;
import app.bindings.BoundRow;
import app.bindings.SettingsBinder;
import app.config6.CommandKeys;
import app.config6.NotificationSeverity;
import app.detection.DetectionSettingKeys;
import com.quanorix.framework.commands.CommandHelper;
import app.guard.ServerAddress;
import com.quanorix.commongui.androidapi.GuiResources;
import app.preferences.PreferenceStore;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.scanmode.ScanModeKeys;
import app.scanui.ScanStartFragment;
import app.sensitivity.DetectionSensitivity;
import app.ui4.ScanTypeUtils;
import app.widget.Choices;
import app.widget.ResourceChoice;
import app.widget.TextRowFragment;
import app.widget.ToggleRowFragment;
import settings.SettingsFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AntivirusSettingsFragment extends PageController implements ToggleRowFragment.ToggleListener {
    /**
     * getFragment returns this same instance, so every row lookup and picker call in the
     * controller works on it.
     */
    public final PickerFragment listFragment = new PickerFragment();
    /**
     * Listener for the real-time protection picker. The value is the level id from
     * buildDeviceOptions, and the change is applied only when the tag is realTimeProtectionItem.
     */
    public final Choices.ChoiceListener modeListener = new Choices.ChoiceListener() {
        @Override
        public void onChoiceSelected(int i, Object obj) {
            AntivirusSettingsFragment.modeChanged(AntivirusSettingsFragment.this, i, (Integer) obj);
        }
    };
    /**
     * Listener for the update server picker opened from onAction.
     */
    public Choices.ChoiceListener sliderListener = new Choices.ChoiceListener() {
        @Override
        public void onChoiceSelected(int selectedResId, Object value) {
            handleSelection(selectedResId, (Integer) value);
        }

        // Selections whose id is not updateServerItem are ignored.
        public void handleSelection(int selectedResId, Integer selectedValue) {
            if (selectedResId == R.id.updateServerItem) {
                // Value 2 is the custom server choice from buildScanLevelOptions. It opens
                // ScanStartFragment and stores nothing, so the server setting keeps its previous
                // value.
                if (selectedValue.equals(2)) {
                    AntivirusSettingsFragment.this.navigateToClass(ScanStartFragment.class);
                    return;
                }
                // For 0 or 1, the server is stored, the custom server row is hidden, and an
                // updater update is requested.
                SettingsFacade.set(AntivirusSettings.dbUpdateServer, selectedValue);
                AntivirusSettingsFragment.this.listFragment.setStatusChecked(false);
                CommandHelper.send(CommandKeys.updaterUpdate);
            }
        }
    };
    /**
     * Used by the unwanted detection picker (showLevelPicker); the selection ends in
     * setUnwantedMode.
     */
    public final Choices.ChoiceListener aggressivenessListener = new Choices.ChoiceListener() {
        @Override
        public void onChoiceSelected(int i, Object obj) {
            AntivirusSettingsFragment.aggressivenessChanged(AntivirusSettingsFragment.this, i, (DetectionSensitivity) obj);
        }
    };
    /**
     * Used by the unsafe detection picker (showOffPicker); the selection ends in setUnsafeMode.
     */
    public final Choices.ChoiceListener cautiousListener = new Choices.ChoiceListener() {
        @Override
        public void onChoiceSelected(int i, Object obj) {
            AntivirusSettingsFragment.cautiousChanged(AntivirusSettingsFragment.this, i, (DetectionSensitivity) obj);
        }
    };
    /**
     * Used by the scan mode picker; scanModeChanged sends the value only for scanModeItem.
     */
    public final Choices.ChoiceListener scanModeListener = new Choices.ChoiceListener() {
        @Override
        public void onChoiceSelected(int i, Object obj) {
            AntivirusSettingsFragment.scanModeChanged(i, (Integer) obj);
        }
    };

    @Override
    public PickerFragment getFragment() {
        return this.listFragment;
    }

    /**
     * Scan mode choices ordered from high to low with values 2, 1, 0. These values are matched
     * against the ScanModeKeys.scanMode result both on attach and when the picker opens.
     */
    public final List buildSecondaryOptions() {
        List choices = new ArrayList();
        choices.add(new ResourceChoice(ResourceIdBlockTwo.scanModeHigh, 2));
        choices.add(new ResourceChoice(ResourceIdBlockTwo.scanModeMedium, 1));
        choices.add(new ResourceChoice(ResourceIdBlockTwo.scanModeLow, 0));
        return choices;
    }

    /**
     * Offers only DOWNLOADS and DISABLED, keyed by boxed level id. A stored level outside these
     * two has no preselected entry in the picker.
     */
    public final List buildDeviceOptions() {
        List choices = new ArrayList();
        List<ProtectionLevel> levels = Arrays.asList(ProtectionLevel.DOWNLOADS, ProtectionLevel.DISABLED);
        for (ProtectionLevel level : levels) {
            choices.add(new ResourceChoice(level.getLabelResId(), Integer.valueOf(level.getLevelId())));
        }
        return choices;
    }

    /**
     * Update server codes are primary 1, secondary 0 and custom 2. The checks against 2 in
     * sliderListener and onAttachToFragment rely on this mapping.
     */
    public List buildScanLevelOptions() {
        List choices = new ArrayList();
        choices.add(new ResourceChoice(StringIds.updateServerPrimary, 1));
        choices.add(new ResourceChoice(StringIds.updateServerSecondary, 0));
        choices.add(new ResourceChoice(StringIds.updateServerCustom, 2));
        return choices;
    }

    /**
     * The value is the DetectionSensitivity itself, so findByValue can match it against what
     * DetectionSettingsStore returns.
     */
    public final List buildModeOptions() {
        List choices = new ArrayList();
        choices.add(new ResourceChoice(StringIds.sensitivityAggressive, DetectionSensitivity.AGGRESSIVE));
        choices.add(new ResourceChoice(StringIds.sensitivityBalanced, DetectionSensitivity.BALANCED));
        choices.add(new ResourceChoice(StringIds.sensitivityCautious, DetectionSensitivity.CAUTIOUS));
        choices.add(new ResourceChoice(ResourceIds.sensitivityOff, DetectionSensitivity.OFF));
        return choices;
    }

    /**
     * Turns the raw id back into a ProtectionLevel with fromLevelId and saves it through the
     * store.
     */
    public final void applyProtectionValue(int tag, Integer raw) {
        if (tag == R.id.realTimeProtectionItem) {
            ProtectionLevelStore support = (ProtectionLevelStore) getComponent(ProtectionLevelStore.class);
            ProtectionLevel level = ProtectionLevel.fromLevelId(raw);
            support.updateLevel(level);
        }
    }

    /**
     * The tag is not checked. The chosen sensitivity is rebuilt from its code before it is passed
     * to setUnwantedMode.
     */
    public final void applyEnabledLevel(int tag, DetectionSensitivity selection) {
        ((DetectionSettingsStore) getComponent(DetectionSettingsStore.class)).setUnwantedMode(DetectionSensitivity.fromCode(selection.getCode()), true);
    }

    /**
     * Same round-trip as applyEnabledLevel, but it targets setUnsafeMode.
     */
    public final void applyDisabledLevel(int tag, DetectionSensitivity selection) {
        ((DetectionSettingsStore) getComponent(DetectionSettingsStore.class)).setUnsafeMode(DetectionSensitivity.fromCode(selection.getCode()), true);
    }

    @Handler(declaredIn = AntivirusStateKeys.class, key = "ANTIVIRUS_SETTINGS_STATUS_CHANGED")
    public void onAntivirusStatusChanged(NotificationSeverity level) {
        // Status changes after attach arrive here. The status at attach time is taken from
        // getLastEventData in onAttachToFragment.
        onPageStatusChanged(level);
    }

    /**
     * Sends the live-grid feedback row's current switch state as the new enabled value.
     */
    public final void refreshLevelStatus() {
        ToggleRowFragment levelToggle = getFragment().findExpandableChild(R.id.liveGridFeedbackItem);
        CommandHelper.send(AntivirusRequestKeys.liveGridFeedbackEnable, Boolean.valueOf(levelToggle.isToggled()));
    }

    /**
     * Sends the live-grid reputation row's current switch state as the new enabled value.
     */
    public final void refreshScanStatus() {
        ToggleRowFragment scanToggle = getFragment().findExpandableChild(R.id.liveGridReputationItem);
        CommandHelper.send(AntivirusRequestKeys.liveGridReputationEnable, Boolean.valueOf(scanToggle.isToggled()));
    }

    /**
     * Real-time protection is written straight to SettingsFacade, unlike the live-grid switches,
     * which go through commands.
     */
    public final void refreshDownloadState() {
        boolean state = getFragment().findExpandableChild(R.id.realTimeProtectionItem).isToggled();
        SettingsFacade.set(AntivirusSettings.realTimeProtection, state);
    }

    /**
     * The enabled argument sets the database warning switch. When it is on, the subtitle is the
     * label for the interval reported by the command. When it is off, the subtitle is
     * automaticIntervalFormat filled with the seven-day label.
     */
    public final void updateProtectionSummary(boolean enabled) {
        ToggleRowFragment warningsToggle = this.listFragment.findExpandableChild(R.id.databaseWarningItem);
        warningsToggle.setRootClickable(true);
        warningsToggle.setToggled(enabled);
        String subtitle;
        if (enabled) {
            // findLabelRes maps the day count returned by the command to a label resource.
            Integer days = (Integer) CommandHelper.send(AntivirusRequestKeys.databaseWarningInterval).getResult();
            int span = ScanTypeUtils.ScheduleInterval.findLabelRes(days);
            subtitle = GuiResources.getString(span);
        } else {
            int duration = ScanTypeUtils.ScheduleInterval.SEVEN_DAYS.getLabelRes();
            subtitle = GuiResources.getString(StringIds.automaticIntervalFormat, new Object[]{GuiResources.getString(duration)});
        }
        warningsToggle.setStatusText(subtitle);
    }

    /**
     * onToggled calls updateProtectionSummary(false) right after opening this dialog, so the
     * switch shows off until CONFIRM sends automatic=false and sets it back on. Any other action
     * leaves it off.
     */
    public final void showConfirmation() {
        BaseFragment.ClickListener confirmationListener = new BaseFragment.ClickListener() {
            @Override
            public void onAction(int itemId) {
                if (itemId == MenuActions.CONFIRM.getId()) {
                    CommandHelper.send(AntivirusRequestKeys.databaseWarningAutomaticSet, Boolean.FALSE);
                    AntivirusSettingsFragment.this.updateProtectionSummary(true);
                }
            }

            @Override
            public void onRestricted() {
            }
        };
        this.listFragment.showSettingsDialog(confirmationListener);
    }

    /**
     * Static trampolines let the anonymous listeners reach the instance apply methods.
     */
    private static void modeChanged(AntivirusSettingsFragment screen, int tag, Integer value) {
        screen.applyProtectionValue(tag, value);
    }

    private static void aggressivenessChanged(AntivirusSettingsFragment screen, int tag, DetectionSensitivity selection) {
        screen.applyEnabledLevel(tag, selection);
    }

    private static void cautiousChanged(AntivirusSettingsFragment screen, int tag, DetectionSensitivity selection) {
        screen.applyDisabledLevel(tag, selection);
    }

    /**
     * Registers the binder with the page before any key is bound. It is called last in
     * onAttachToFragment, after the rows have been filled by hand.
     */
    private void registerBindings() {
        SettingsBinder binder = new SettingsBinder((PreferenceStore) getComponent(PreferenceStore.class), this.listFragment);
        registerBinder(binder);
        binder.bind(AntivirusSettings.realTimeProtection, R.id.realTimeProtectionItem);
        binder.bind(AntivirusSettings.liveGridReputation, R.id.liveGridReputationItem);
        binder.bind(AntivirusSettings.liveGridFeedback, R.id.liveGridFeedbackItem);
        binder.bind(AntivirusSettings.blockUnresolvedThreats, R.id.blockUnresolvedItem);
        binder.bind(AntivirusSettings.scanMode, R.id.scanModeItem);
        binder.bind(DetectionSettingKeys.unsafeMode, R.id.unsafeDetectionItem);
        binder.bind(DetectionSettingKeys.unwantedMode, R.id.unwantedDetectionItem);
        // The database warning and update server rows use bindRow with a BoundRow instead of the
        // plain bind used above.
        binder.bindRow(new BoundRow(R.id.databaseWarningItem, true), AntivirusSettings.databaseWarning);
        binder.bindRow(new BoundRow(R.id.updateServerItem, true), AntivirusSettings.dbUpdateServer);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        // Shows the status event that was already raised, because the handler method only sees
        // later changes.
        NotificationSeverity status = (NotificationSeverity) CommandHelper.getLastEventData(AntivirusStateKeys.settingsStatusChanged);
        onPageStatusChanged(status);
        setPendingRequest(HelpLinks.advancedSettingsHelp);
        showNotice(StringIds.advancedSettingsTitle);
        List scanOptions = buildScanLevelOptions();
        // findByValue returns null for a stored code outside 0, 1 and 2, and the row then falls
        // back to notSelected.
        Integer currentScanLevel = (Integer) SettingsFacade.get(AntivirusSettings.dbUpdateServer);
        ResourceChoice resolvedScanLevel = ResourceChoice.findByValue(scanOptions, currentScanLevel);
        int resId = StringIds.notSelected;
        if (resolvedScanLevel != null) {
            resId = resolvedScanLevel.getResId();
        }
        getFragment().findInfoChild(R.id.updateServerItem).setStatusTextRes(resId);
        getFragment().setListener(this);
        getFragment().setNavigationListener(this);
        List secondaryOptions = buildSecondaryOptions();
        // The scan mode result is looked up without a null fallback, so it has to match one of the
        // values 2, 1 or 0.
        Integer scanMode = (Integer) CommandHelper.send(ScanModeKeys.scanMode).getResult();
        ResourceChoice preferredFolderOption = ResourceChoice.findByValue(secondaryOptions, scanMode);
        TextRowFragment preferredFolderRow = getFragment().findInfoChild(R.id.scanModeItem);
        preferredFolderRow.setStatusTextRes(preferredFolderOption.getResId());
        TextRowFragment protectionRow = getFragment().findInfoChild(R.id.realTimeProtectionItem);
        ProtectionLevelStore store = (ProtectionLevelStore) getComponent(ProtectionLevelStore.class);
        protectionRow.setStatusTextRes(store.loadLevel().getLabelResId());
        // The custom server address row text is updated only when an address is stored.
        ServerAddress address = (ServerAddress) SettingsFacade.get(AntivirusSettings.updateMirror);
        if (address != null) {
            String addr = address.getAddress();
            this.listFragment.setStatusText(addr);
        }
        Integer mirror = (Integer) SettingsFacade.get(AntivirusSettings.dbUpdateServer);
        // The custom server row is visible only when the stored server code is 2 (custom).
        this.listFragment.setStatusChecked(mirror.equals(2));
        boolean cloudEnabled = ((Boolean) SettingsFacade.get(AntivirusSettings.blockUnresolvedThreats)).booleanValue();
        ToggleRowFragment cloudRow = this.listFragment.findExpandableChild(R.id.blockUnresolvedItem);
        cloudRow.setToggled(cloudEnabled);
        // The database warning switch shows the inverse of the automatic flag. For example,
        // automatic=true leaves the switch off with the seven-day subtitle.
        boolean warningsEnabled = ((Boolean) CommandHelper.send(AntivirusRequestKeys.databaseWarningAutomatic).getResult()).booleanValue();
        updateProtectionSummary(!warningsEnabled);
        boolean reputationEnabled = ((Boolean) CommandHelper.send(AntivirusRequestKeys.liveGridReputationEnabled).getResult()).booleanValue();
        ToggleRowFragment reputationRow = this.listFragment.findExpandableChild(R.id.liveGridReputationItem);
        reputationRow.setToggled(reputationEnabled);
        boolean feedbackEnabled = ((Boolean) CommandHelper.send(AntivirusRequestKeys.liveGridFeedbackEnabled).getResult()).booleanValue();
        ToggleRowFragment feedbackRow = this.listFragment.findExpandableChild(R.id.liveGridFeedbackItem);
        feedbackRow.setToggled(feedbackEnabled);
        // Both detection rows share one option list. Unwanted mode labels unwantedDetectionItem
        // and unsafe mode labels unsafeDetectionItem.
        List modeOptions = buildModeOptions();
        DetectionSettingsStore detectionStore = (DetectionSettingsStore) getComponent(DetectionSettingsStore.class);
        DetectionSensitivity cautiousMode = detectionStore.getUnsafeMode();
        DetectionSensitivity aggressivenessMode = ((DetectionSettingsStore) getComponent(DetectionSettingsStore.class)).getUnwantedMode();
        ResourceChoice detectionOptionMode = ResourceChoice.findByValue(modeOptions, aggressivenessMode);
        ResourceChoice cautiousOptionMode = ResourceChoice.findByValue(modeOptions, cautiousMode);
        TextRowFragment detectionRow = getFragment().findInfoChild(R.id.unwantedDetectionItem);
        detectionRow.setStatusTextRes(detectionOptionMode.getResId());
        TextRowFragment cautiousRow = getFragment().findInfoChild(R.id.unsafeDetectionItem);
        cautiousRow.setStatusTextRes(cautiousOptionMode.getResId());
        // Bindings are attached only after every row has its initial label and switch state.
        registerBindings();
    }

    /**
     * Each handled row id opens its own picker preselected with the current value and then
     * returns. Any other id falls through to the base class.
     */
    @Override
    public void onAction(int id) {
        if (id == R.id.customServerItem) {
            // Opens the custom server page as a sub-page. sliderListener reaches the same class
            // through navigateToClass.
            navigateToSubPage(ScanStartFragment.class);
            return;
        }
        if (id == R.id.realTimeProtectionItem) {
            // The picker is preselected by the stored level's id, which is matched against the two
            // options from buildDeviceOptions.
            ProtectionLevelStore store = (ProtectionLevelStore) getComponent(ProtectionLevelStore.class);
            ProtectionLevel level = store.loadLevel();
            int selectedLevelId = level.getLevelId();
            List downloadOptions = buildDeviceOptions();
            getFragment().showDownloadPicker(downloadOptions, selectedLevelId, this.modeListener);
            return;
        }
        if (id == R.id.updateServerItem) {
            Integer currentServer = (Integer) SettingsFacade.get(AntivirusSettings.dbUpdateServer);
            List serverOptions = buildScanLevelOptions();
            getFragment().showScanLevelPicker(serverOptions, currentServer.intValue(), this.sliderListener);
            return;
        }
        if (id == R.id.databaseWarningItem) {
            // The interval options are built around the current day count. The chosen value is
            // sent directly, and the row subtitle is not refreshed here.
            Integer intervalDays = (Integer) CommandHelper.send(AntivirusRequestKeys.databaseWarningInterval).getResult();
            List interval = ScanTypeUtils.ScheduleInterval.buildOptions(intervalDays.intValue());
            getFragment().showStartupPicker(interval, intervalDays.intValue(), new Choices.ChoiceListener() {
                @Override
                public void onChoiceSelected(int selectedResId, Object value) {
                    CommandHelper.send(AntivirusRequestKeys.databaseWarningIntervalSet, (Integer) value);
                }
            });
            return;
        }
        if (id == R.id.scanModeItem) {
            // The scan mode is fetched again by command each time, rather than reusing the value
            // read on attach.
            Integer preferredMode = (Integer) CommandHelper.send(ScanModeKeys.scanMode).getResult();
            List preferredOptions = buildSecondaryOptions();
            getFragment().showUpdatePicker(preferredOptions, preferredMode.intValue(), this.scanModeListener);
            return;
        }
        if (id == R.id.unsafeDetectionItem) {
            DetectionSettingsStore detectionStore = (DetectionSettingsStore) getComponent(DetectionSettingsStore.class);
            DetectionSensitivity otherValue = detectionStore.getUnsafeMode();
            List detectionModes = buildModeOptions();
            getFragment().showOffPicker(detectionModes, otherValue, this.cautiousListener);
            return;
        }
        if (id == R.id.unwantedDetectionItem) {
            DetectionSettingsStore secondaryStore = (DetectionSettingsStore) getComponent(DetectionSettingsStore.class);
            DetectionSensitivity detectionValue = secondaryStore.getUnwantedMode();
            List detectionModes2 = buildModeOptions();
            getFragment().showLevelPicker(detectionModes2, detectionValue, this.aggressivenessListener);
            return;
        }
        super.onAction(id);
    }

    /**
     * Sends the new scan mode only when the selection came from scanModeItem.
     */
    private static void scanModeChanged(int param, Integer checkedId) {
        if (param == R.id.scanModeItem) {
            Integer mode = checkedId;
            CommandHelper.send(ScanModeKeys.scanModeSet, mode);
        }
    }

    /**
     * Reacts to a switch flip by row id. Rows without a branch are ignored.
     */
    @Override
    public void onToggled(ToggleRowFragment rowFragment) {
        int id = rowFragment.getItemId();
        if (id == R.id.blockUnresolvedItem) {
            Boolean value = Boolean.valueOf(rowFragment.isToggled());
            SettingsFacade.set(AntivirusSettings.blockUnresolvedThreats, value);
        } else if (id == R.id.databaseWarningItem) {
            // Turning warnings on asks for confirmation first. Turning them off sends
            // automatic=true immediately. Either way the switch is then reset off and the
            // seven-day subtitle is shown until a confirmation arrives.
            if (rowFragment.isToggled()) {
                showConfirmation();
            } else {
                CommandHelper.send(AntivirusRequestKeys.databaseWarningAutomaticSet, Boolean.TRUE);
            }
            updateProtectionSummary(false);
        } else if (id == R.id.realTimeProtectionItem) {
            refreshDownloadState();
        } else if (id == R.id.liveGridReputationItem) {
            refreshScanStatus();
        } else if (id == R.id.liveGridFeedbackItem) {
            refreshLevelStatus();
        }
    }
}
