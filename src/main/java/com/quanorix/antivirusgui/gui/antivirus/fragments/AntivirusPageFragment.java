/*
 * Builds the main antivirus menu page. bindToView wires the scan button, the scan-level item,
 * three group headers and the tool items, and later calls fill in their status text and
 * visibility. The three counters and m_dbStatusObsolete are state shared between the setters and
 * the refresh methods. For that reason updateThreatsSection updates the quarantine,
 * unresolved-threat and ignore-list items first, and only then calls
 * refreshThreatsGroupVisibility, which reads all three counts. The scan-level picker is kept in a
 * field so that onSaveState can dismiss it before state is written. m_root, set at the end of
 * bindToView, is the view the picker is shown against.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import android.view.View;
import android.widget.Button;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.IgnoredThreat;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.common.AntivirusLevels;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemAttachedPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commontools.common.entities.QuarantineFileHeader;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

import java.util.List;

/**
 * Stranka zobrazujuca hlavne moznosti antivirusoveho modulu aplikacie.
 */
public class AntivirusPageFragment extends MenuPageFragment {

    /**
     * Holds the counts last passed to updateIgnoreList, updateQuarantine and updateThreats.
     * refreshThreatsGroupVisibility hides the detections group only when all three are zero.
     */
    public int m_ignoredItemsCount;
    public int m_quarantineItemsCount;
    public int m_unresolvedThreatsCount;
    /**
     * Set by showScanLevelsPicker and cleared in onSaveState; it is null when no picker has been
     * opened since the last save.
     */
    public MenuItemAttachedPickerFragment<AntivirusLevels.AntivirusLevelUI> m_scanLevelPicker;
    /**
     * True when the last setDbStatus call reported the detection modules as not up to date. It is
     * read by refreshDbStatusFragmentVisibility rather than being passed as a parameter.
     */
    public boolean m_dbStatusObsolete = false;
    /**
     * Root view from bindToView, passed to the scan-level picker when it is shown; it is null
     * until bindToView has finished.
     */
    public View m_root;

    /**
     * Only chooses the layout; the menu items are wired later in bindToView.
     */
    public AntivirusPageFragment() {
        this.setContentLayoutId(R.layout.fragment_antivirus_page);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        Button scanNowButton = (Button) view.findViewById(R.id.menuOdScan);
        // The page itself is the click listener for the scan button, through the listener its
        // superclass provides.
        scanNowButton.setOnClickListener(this);

        View menuItem = view.findViewById(R.id.menuScannerLevel);
        // The scan-level item takes the access right configured for the SCANNER_LEVEL setting, and
        // its divider is hidden.
        initializeMenuItem(menuItem, R.string.antivirus_scan_level, R.drawable.ic_av_scan_level,
                SettingsHelper.getAccessRight(AntivirusSettingKey.SCANNER_LEVEL)).setDividerVisibility(false);

        menuItem = view.findViewById(R.id.antivirus_detections_group);
        this.initializeMenuHeader(menuItem, R.string.antivirus_detections_header);

        menuItem = view.findViewById(R.id.antivirus_scan_group);
        this.initializeMenuHeader(menuItem, R.string.antivirus_scan_header);

        menuItem = view.findViewById(R.id.antivirus_tools_group);
        this.initializeMenuHeader(menuItem, R.string.antivirus_tools_header);

        // The item with id menuLog is labelled as quarantine, and getQuarantineItemsFragment reads
        // the same id.
        menuItem = view.findViewById(R.id.menuLog);
        this.initializeMenuItem(menuItem, R.string.antivirus_quarantine, R.drawable.ic_av_quarantine);

        menuItem = view.findViewById(R.id.menuHistory);
        this.initializeMenuItem(menuItem, R.string.antivirus_scan_logs, R.drawable.ic_av_logs);

        menuItem = view.findViewById(R.id.menuUpdateDb);
        this.initializeMenuItem(menuItem, R.string.antivirus_update_detection_modules, R.drawable.ic_av_update);

        menuItem = view.findViewById(R.id.menuAntivirusSettings);
        this.initializeMenuItem(menuItem, R.string.antivirus_menu_advanced_settings, R.drawable.ic_av_settings);

        menuItem = view.findViewById(R.id.menuAutomaticScans);
        // Unlike the other tool items, automatic scans gets a fixed ADMIN access right rather than
        // one read from settings.
        this.initializeMenuItem(menuItem, R.string.antivirus_automatic_scans, R.drawable.ic_av_automatic_scans, true,
                AccessRight.ADMIN);

        // m_root is assigned only after every item above has been initialized;
        // showScanLevelsPicker depends on it.
        m_root = view;
    }

    public final MenuItemStatusFragment getIgnoreListFragment() {
        // menuWhitelist is not initialized in bindToView; its label is set each time
        // updateIgnoreList runs.
        return this.getMenuItemStatus(R.id.menuWhitelist);
    }

    public final MenuItemStatusFragment getLogsFragment() {
        return this.getMenuItemStatus(R.id.menuHistory);
    }

    public final MenuItemStatusFragment getQuarantineItemsFragment() {
        return this.getMenuItemStatus(R.id.menuLog);
    }

    public final MenuItemStatusFragment getUnresolvedFragment() {
        // menuBlockedFiles gets its label and icon in updateThreats, not in bindToView.
        return this.getMenuItemStatus(R.id.menuBlockedFiles);
    }

    public MenuItemStatusFragment getUpdateDbFragment() {
        return getMenuItemStatus(R.id.menuUpdateDb);
    }

    public void initScanLevelsPicker(AntivirusLevels.AntivirusLevelUI selectedScanLevel) {
        // Only the chosen level's string is shown as status text; the selectable list is built in
        // showScanLevelsPicker.
        this.getMenuItemStatus(R.id.menuScannerLevel).setStatusText(selectedScanLevel.getStringId());
    }

    @Override
    public void onSaveState(StateWriter<FragmentStateKey> stateWriter) {
        // An open picker is dismissed and the reference dropped before the superclass saves state,
        // so nothing about the open picker is written here.
        if (m_scanLevelPicker != null) {
            m_scanLevelPicker.dismiss();
            m_scanLevelPicker = null;
        }

        super.onSaveState(stateWriter);
    }

    public final void refreshDbStatusFragmentVisibility() {
        // Obsolete modules mark the update item as SECURITY_RISK, otherwise NORMAL. The quick
        // actions page uses ATTENTION_REQUIRED for the same case.
        getUpdateDbFragment().setStatus(
                m_dbStatusObsolete ? MenuItemFragment.MenuItemStatus.SECURITY_RISK
                        : MenuItemFragment.MenuItemStatus.NORMAL);
    }

    public final void refreshThreatsGroupVisibility() {
        // Example: 0 unresolved, 2 ignored and 0 quarantined gives true, so the header stays
        // visible, while all zeros hides it. The counts come from the fields, so the three update
        // methods must run first.
        boolean detectionsGroupVisible = (m_unresolvedThreatsCount > 0) || (m_ignoredItemsCount > 0)
                || (m_quarantineItemsCount > 0);
        getMenuItem(R.id.antivirus_detections_group).setVisible(detectionsGroupVisible);
    }

    public void setAutomaticScanStatus(boolean isEnabled) {
        int resText = isEnabled ? R.string.common_status_enabled : R.string.common_status_disabled;
        getMenuItemStatus(R.id.menuAutomaticScans).setStatusText(resText);
    }

    public void setDbStatus(String dbStatus, boolean dbUpToDate) {
        getUpdateDbFragment().setStatusText(dbStatus);
        // The flag is stored before the refresh, because refreshDbStatusFragmentVisibility reads
        // the field rather than the parameter.
        m_dbStatusObsolete = !dbUpToDate;
        refreshDbStatusFragmentVisibility();
    }

    public void setLogCount(int count) {
        // A string for no logs and a string for a count are both given to GuiResources together
        // with the count.
        String text = GuiResources.getCountsString(R.string.antivirus_logs_none, R.string.antivirus_logs_count, count);
        getLogsFragment().setStatusText(text);
    }

    /**
     * Zobrazi okno pre vyber antivirusovej urovne skenera
     *
     * @param selectedScanLevel
     *            vybrana antivirusova uroven
     * @param listener
     *            listener, ktory sluzi na oznamovanie o zmene vybranej urovne
     */
    public void showScanLevelsPicker(AntivirusLevels.AntivirusLevelUI selectedScanLevel,
            BaseItemPickerFragment.OnItemSelectedListener<AntivirusLevels.AntivirusLevelUI> listener) {
        // A new picker is created on every call and replaces the reference, so onSaveState can
        // only dismiss the latest one.
        m_scanLevelPicker = new MenuItemAttachedPickerFragment<AntivirusLevels.AntivirusLevelUI>();
        // Receives the scanner-level status item, the title, the full level list, the current
        // level and m_root, which must already be set by bindToView.
        m_scanLevelPicker.show(this.getMenuItemStatus(R.id.menuScannerLevel), R.string.antivirus_scan_level,
                AntivirusLevels.getScanLevels(), selectedScanLevel, m_root);
        m_scanLevelPicker.setOnItemChangedListener(listener);
    }

    public final void updateIgnoreList(int ignoreListCount, boolean securityRiskSource) {
        // getView() must return the fragment's view, so this only works while that view exists.
        View menuItem = getView().findViewById(R.id.menuWhitelist);
        int label = securityRiskSource ? R.string.antivirus_ignored_risks : R.string.antivirus_ignored_threats;
        initializeMenuItem(menuItem, label, R.drawable.ic_av_ignore);

        // zobrazenie poctu ignorovanych poloziek
        MenuItemStatusFragment fragment = getIgnoreListFragment();
        // The count is stored even when it is zero so that refreshThreatsGroupVisibility sees the
        // current value; this method does not call that refresh itself.
        m_ignoredItemsCount = ignoreListCount;
        // A count of zero hides the item and leaves its old status text as it was. Example: 3
        // items with securityRiskSource false shows the count_items string with 3 and a NORMAL
        // status.
        fragment.setVisible(ignoreListCount != 0);
        if (ignoreListCount != 0) {
            int resId = securityRiskSource ? R.string.antivirus_count_risks
                    : R.string.antivirus_count_items;
            String desc = GuiResources.getString(resId, ignoreListCount);
            fragment.setStatus(MenuItemFragment.MenuItemStatus.NORMAL);
            fragment.setStatusText(desc);
        }
    }

    public final void updateQuarantine(int fileCount, boolean secRisk) {
        MenuItemStatusFragment quarantineItemsFragment = getQuarantineItemsFragment();
        // Same scheme as the ignore list: the count is stored, zero hides the item, and a non-zero
        // count sets NORMAL status with a risks or items count string.
        m_quarantineItemsCount = fileCount;
        quarantineItemsFragment.setVisible(fileCount != 0);
        if (fileCount != 0) {
            int resId = secRisk ? R.string.antivirus_count_risks : R.string.antivirus_count_items;
            String desc = GuiResources.getString(resId, fileCount);
            quarantineItemsFragment.setStatus(MenuItemFragment.MenuItemStatus.NORMAL);
            quarantineItemsFragment.setStatusText(desc);
        }
    }

    public final void updateThreats(List<FoundThreat> threats, boolean securityRiskSource) {
        View menuItem = getView().findViewById(R.id.menuBlockedFiles);

        int resId = securityRiskSource ? R.string.antivirus_unresolved_risks
                : R.string.antivirus_unresolved_threats;
        initializeMenuItem(menuItem, resId, R.drawable.ic_av_unresolved);

        MenuItemStatusFragment unresolvedFragment = getUnresolvedFragment();
        // Example: two threats give a count of 2, make the item visible, take its status from
        // FoundThreatUIHelper over the list and show the count string with 2.
        m_unresolvedThreatsCount = threats.size();
        unresolvedFragment.setVisible(m_unresolvedThreatsCount != 0);
        if (m_unresolvedThreatsCount != 0) {
            // The status here depends on the threats themselves, unlike the quarantine and
            // ignore-list items, which are always set to NORMAL.
            MenuItemFragment.MenuItemStatus threatStatus = FoundThreatUIHelper.getThreatsMenuItemStatus(threats);
            unresolvedFragment.setStatus(threatStatus);
            resId = securityRiskSource ? R.string.antivirus_unresolved_risks_count : R.string.antivirus_unresolved_threats_count;
            unresolvedFragment.setStatusText(GuiResources.getString(resId, threats.size()));
        }
    }

    public void updateThreatsSection(List<FoundThreat> unresolvedThreats, List<IgnoredThreat> ignored,
            List<QuarantineFileHeader> quarantineItems) {
        // Each list is checked on its own so each item gets its own risk wording, while the header
        // uses risk wording if any one of them does.
        boolean unresolvedSecRisk = FoundThreatUIHelper.containsDetection(unresolvedThreats);
        boolean ignoredThreatSecRisk = FoundThreatUIHelper.containsDetection(ignored);
        boolean quarantineSecRisk = FoundThreatUIHelper.quarantineContainsDetection(quarantineItems);

        boolean secRisk = unresolvedSecRisk || ignoredThreatSecRisk || quarantineSecRisk;

        View groupHeader = getView().findViewById(R.id.antivirus_detections_group);
        int headerLabel = secRisk ? R.string.antivirus_detections_header_risk : R.string.antivirus_detections_header;
        this.initializeMenuHeader(groupHeader, headerLabel);

        // The order matters: these three calls set the counters that refreshThreatsGroupVisibility
        // reads last.
        updateQuarantine(quarantineItems.size(), quarantineSecRisk);
        updateThreats(unresolvedThreats, unresolvedSecRisk);
        updateIgnoreList(ignored.size(), ignoredThreatSecRisk);
        refreshThreatsGroupVisibility();
    }

}
