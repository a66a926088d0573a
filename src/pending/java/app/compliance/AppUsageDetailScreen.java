/*
 * Shows one app's usage over a chosen period on a chart, limited to a daily hour window. Callers
 * build arguments with createArguments, and onRestoreState reads them back together with any saved
 * hours. onAttachToFragment then requests the usage data by command. The result arrives later in
 * onAppUsageResult, while the chart's layout becomes ready in onLayoutReady. The usageLoaded flag
 * and the cached appUsageList let the items reach the chart whichever of the two happens first,
 * and picking a new hour window redraws the chart from the cached list.
 */
package app.compliance;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.app.endpointsecurity.R;

import android.util.Pair;
import app.apps2.PackageInfoHelper;
import app.control.AppControlCommands;
import app.control.AppControlEvents;
import app.control.AppControlHelpUrls;
import app.control.AppControlRecord;
import com.quanorix.framework.commands.CommandHelper;
import app.guard.ApplicationRecord;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.tasks2.TimeRange;
import app.ui.fragments.PriorityFilterFragment;
import app.ui.fragments.TimelineFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.TimeIntervalFragment;
import com.quanorix.framework.commands.Handler;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;
import java.util.List;

public class AppUsageDetailScreen extends PageController implements TimelineFragment.LayoutListener, TimeIntervalFragment.OnIntervalSelectedListener {
    /**
     * Page content returned by getFragment; it receives the record, interval and hour window, and
     * calls back into this controller.
     */
    public PriorityFilterFragment usageChartModel = new PriorityFilterFragment();

    public AppControlRecord selectedApp;
    /**
     * Stays null unless restored from arguments; while it is null, onAttachToFragment shows only
     * the notice and sends no request.
     */
    public TimeRange filterInterval = null;
    /**
     * Last usage result, cached so that onLayoutReady can apply it if it arrived before the
     * layout; null until then.
     */
    public List appUsageList;
    /**
     * Set once the layout is ready; until then onAppUsageResult only caches its list.
     */
    public boolean usageLoaded;
    /**
     * Default hour window of 8 to 17, kept unless saved state carries START_HOUR_INTERVAL or
     * END_HOUR_INTERVAL or the picker changes it.
     */
    public int startHour = 8;
    public int endHour = 17;

    /**
     * Packs the record and the interval under the same keys that onRestoreState reads, so
     * navigation can open the screen with this state.
     */
    public static StateWriter createArguments(AppControlRecord usageRecord, TimeRange interval) {
        StateWriter settings = new StateWriter();

        settings.putParcelable(ControllerStateKey.CURRENT_ITEM_DATA, usageRecord);
        settings.writeEnum(ControllerStateKey.LOGS_CURRENT_FILTER_INTERVAL, interval);

        return settings;
    }

    @Override
    public void onLayoutReady() {
        // Applies the interval and hour window, then marks the layout ready and hands over any
        // result that was already received.
        this.usageChartModel.updateSlot(this.filterInterval, this.startHour, this.endHour);
        this.usageLoaded = true;
        if (this.appUsageList != null) {
            this.usageChartModel.setItems(this.appUsageList);
        }

    }

    @Override
    public void onAttachToFragment(PageFragment contentPage) {
        super.onAttachToFragment(contentPage);

        this.setHelpTopic(AppControlHelpUrls.usageHelp);

        // Registers this controller with the chart for layout and hour-picker callbacks and for
        // item actions.
        this.usageChartModel.setListener(this);
        this.usageChartModel.bindScreen(this);
        this.usageChartModel.setActionHandler(this);

        // Without a record or an interval, for example when no arguments were written, no request
        // is sent and the page shows only its notice.
        if (this.selectedApp == null || this.filterInterval == null) {
            this.showNotice(ResourceIdBlockTwo.appUsageTitle);
            return;
        }

        PackageInfoHelper packageInfo = (PackageInfoHelper) this.findComponent(PackageInfoHelper.class);

        // The display name is the summary's getPackageName value when PackageInfoHelper returns a
        // summary for the record's name; otherwise it is the raw record name.
        ApplicationRecord appName = packageInfo.getAppSummary(this.selectedApp.getName());
        String appNameString;
        if (appName != null) {
            appNameString = appName.getPackageName();
        } else {
            appNameString = this.selectedApp.getName();
        }

        Tools filesHelper = ApplicationComponents.getAndroidApi(Tools.class);
        // Asks for usage since now minus the interval length in milliseconds; the reply comes back
        // through onAppUsageResult, not as a return value.
        CommandHelper.send(AppControlCommands.getOneAppUsageKey, new Pair(this.selectedApp.getName(), filesHelper.getTimeInMiliseconds() - this.filterInterval.toMillis()));
        this.usageChartModel.bindScheduleSlot(this.selectedApp, this.startHour, this.endHour, appNameString);
        this.showStatusText(appNameString);
    }

    @Override
    public void onAction(int itemId) {
        super.onAction(itemId);

        // Only the hour-interval button opens the picker, seeded with the current window; the
        // picker answers through onIntervalSelected.
        if (itemId == R.id.hourIntervalButton) {
            this.usageChartModel.showPicker(this, this.startHour, this.endHour);
        }

    }

    @Override
    public PageContentFragment getFragment() {
        return this.usageChartModel;
    }

    @Override
    public void onIntervalSelected(TimeIntervalFragment range) {
        // Start comes from getHourValue and end from getDurationValue, then the chart is redrawn
        // from the cached list, which is still null if no result has arrived.
        this.startHour = range.getHourValue();
        this.endHour = range.getDurationValue();
        this.usageChartModel.updateSlot(this.filterInterval, this.startHour, this.endHour);
        this.usageChartModel.setItems(this.appUsageList);
    }

    @Handler(
            declaredIn = AppControlEvents.class,
            key = "GET_ONE_APP_USAGE_RESULT"
    )
    public void onAppUsageResult(List<AppControlRecord> appUsage) {
        // The list is always cached, but it reaches the chart only once the layout is ready;
        // otherwise onLayoutReady delivers it.
        this.appUsageList = appUsage;
        if (this.usageLoaded) {
            this.usageChartModel.setItems(appUsage);
        }
    }

    @Override
    public void onRestoreState(StateReader settings) {
        // Missing hour keys leave the defaults in place; the record and interval come from
        // createArguments or an earlier onSaveState.
        this.selectedApp = (AppControlRecord) settings.getParcelable(ControllerStateKey.CURRENT_ITEM_DATA, AppControlRecord.class);
        this.filterInterval = (TimeRange) settings.readEnum(ControllerStateKey.LOGS_CURRENT_FILTER_INTERVAL, TimeRange.class);

        if (settings.containsKey(ControllerStateKey.START_HOUR_INTERVAL)) {
            this.startHour = settings.readInt(ControllerStateKey.START_HOUR_INTERVAL);
        }

        if (settings.containsKey(ControllerStateKey.END_HOUR_INTERVAL)) {
            this.endHour = settings.readInt(ControllerStateKey.END_HOUR_INTERVAL);
        }

    }

    @Override
    public void onSaveState(StateWriter settings) {
        // The hours are written every time, so a restored screen keeps a window the user changed.
        settings.putParcelable(ControllerStateKey.CURRENT_ITEM_DATA, this.selectedApp);
        settings.writeEnum(ControllerStateKey.LOGS_CURRENT_FILTER_INTERVAL, this.filterInterval);
        settings.writeInt(ControllerStateKey.START_HOUR_INTERVAL, this.startHour);
        settings.writeInt(ControllerStateKey.END_HOUR_INTERVAL, this.endHour);
    }
}
