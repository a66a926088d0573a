/*
 * Shows usage of out-of-compliance apps over a selectable period of 30, 7 or 1 days. The period
 * comes from the USAGE_INTERVAL_IN_DAYS setting or from saved state, with LAST_30_DAYS as the
 * default. refreshIntervalSummary sends a usage request, which is answered later through
 * onOutOfComplianceUsageResult; that handler attaches display labels and then fills the list.
 * Picking a new period stores it and requests again, and tapping an app opens AppUsageDetailScreen
 * with that app and the current period.
 */
package app.compliance;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import app.apps2.PackageInfoHelper;
import app.base2.SettingsKeys;
import app.control.AppControlCommands;
import app.control.AppControlEvents;
import app.control.AppControlHelpUrls;
import app.control.AppControlRecord;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import app.license.DateUtils2;
import app.resources.ids.ResourceIdBlockTwo;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.tasks2.TimeRange;
import app.ui.fragments.DetailsListFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.widget.OptionListDialog;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import settings.SettingKey;
import settings.SettingsFacade;

public class UsageOverviewScreen extends PageController implements OptionListDialog.OnOptionSelectedListener, IEventHandler, SelectionContract.OnItemClickListener {
    public DetailsListFragment usageModel = new DetailsListFragment();
    /**
     * Null until restored or read from settings; refreshIntervalSummary replaces null with
     * LAST_30_DAYS.
     */
    public TimeRange selectedInterval = null;

    private void refreshIntervalSummary() {
        // Makes sure a period exists before its length is used for the request's start time.
        if (this.selectedInterval == null) {
            this.selectedInterval = TimeRange.LAST_30_DAYS;
        }

        this.usageModel.setStatus(this.selectedInterval);
        // The start time is now minus the period's length in milliseconds, and the response is
        // handled by onOutOfComplianceUsageResult.
        CommandHelper.send(AppControlCommands.getOutOfComplianceAppsUsageKey, DateUtils2.currentTimeMillis() - this.selectedInterval.toMillis());
    }

    @Override
    public void onAttachToFragment(PageFragment contentPage) {
        super.onAttachToFragment(contentPage);
        this.showNotice(ResourceIdBlockTwo.usageOverviewTitle);
        this.setHelpTopic(AppControlHelpUrls.usageHelp);
        this.usageModel.setListener(this);
        this.usageModel.bindScreen(this);
        this.usageModel.setActionHandler(this);

        SettingKey usageInterval = SettingsKeys.USAGE_INTERVAL_IN_DAYS;

        // A stored day count replaces any interval that onRestoreState set, converted back with
        // TimeRange.fromDays.
        if (SettingsFacade.contains(usageInterval)) {
            this.selectedInterval = TimeRange.fromDays((Integer) SettingsFacade.get(usageInterval));
            this.usageModel.setStatus(this.selectedInterval);
        }

        this.refreshIntervalSummary();
    }

    @Override
    public PageContentFragment getFragment() {
        return this.usageModel;
    }

    @Override
    public void onAction(int itemId) {
        if (R.id.intervalFilterButton == itemId) {
            // The editor lists exactly three ranges, marks the current one and reports the choice
            // to onOptionSelected.
            this.usageModel.showEditor(Arrays.asList(TimeRange.LAST_30_DAYS, TimeRange.LAST_7_DAYS, TimeRange.LAST_1_DAY), this.selectedInterval, this);
        } else {
            super.onAction(itemId);
        }

    }

    @Override
    public void onOptionSelected(int id, Object interval) {
        this.setFilterInterval(id, (TimeRange) interval);
    }

    @Handler(
            declaredIn = AppControlEvents.class,
            key = "GET_OUT_OF_COMPLIANCE_APPS_USAGE_RESULT"
    )
    public void onOutOfComplianceUsageResult(List<AppControlRecord> usageList) {
        // Maps each record's name to its label from PackageInfoHelper; a name that appears twice
        // overwrites the same entry.
        HashMap labels = new HashMap();

        for (AppControlRecord usageRecord : usageList) {
            labels.put(usageRecord.getName(), ((PackageInfoHelper) this.getComponent(PackageInfoHelper.class)).getAppLabel(usageRecord.getName()));
        }

        this.usageModel.setLabels(labels);
        this.usageModel.setItems(usageList);
    }

    public void setFilterInterval(int id, TimeRange next) {
        // A null range or the current range is ignored, so reselecting the current period sends no
        // new request; otherwise the day count is stored, and the next onAttachToFragment reads it
        // back.
        if (next != null && next != this.selectedInterval) {
            SettingsFacade.set(SettingsKeys.USAGE_INTERVAL_IN_DAYS, next.getDays());
            this.selectedInterval = next;
            this.usageModel.setStatus(this.selectedInterval);
            this.refreshIntervalSummary();
        }

    }

    public void openAppUsage(AppControlRecord usageRecord, View sender) {
        this.navigateTo(AppUsageDetailScreen.class, AppUsageDetailScreen.createArguments(usageRecord, this.selectedInterval));
    }

    @Override
    public void onRestoreState(StateReader settings) {
        super.onRestoreState(settings);
        this.selectedInterval = (TimeRange) settings.readEnum(ControllerStateKey.LOGS_CURRENT_FILTER_INTERVAL, TimeRange.class);
    }

    @Override
    public void onSaveState(StateWriter settings) {
        super.onSaveState(settings);
        // A null interval is not written, so restore reads no value and attach falls back to the
        // setting or the default.
        if (this.selectedInterval != null) {
            settings.writeEnum(ControllerStateKey.LOGS_CURRENT_FILTER_INTERVAL, this.selectedInterval);
        }

    }

    @Override
    public void onItemClick(Object item, View sender) {
        this.openAppUsage((AppControlRecord) item, sender);
    }
}
