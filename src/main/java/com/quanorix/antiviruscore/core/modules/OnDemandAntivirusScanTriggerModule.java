/*
 * Decides when on-demand scans start: on a weekly schedule kept in settings, once after the
 * startup wizard, and on manual, remote and charger triggers. Every start goes through startScan,
 * which sends ANTIVIRUS_ODSCAN_START and returns the core's boolean answer. rescheduleScan re-arms
 * the scheduled command on init, on a license change, on changes to the two scheduled-scan
 * settings, after a scheduled scan finishes and after a scheduled start fails. It cancels the
 * schedule when the premium set or the setting is off, or the day mask is empty.
 * m_runScanAfterUpdate carries a postponed first scan over to the update-finished event.
 */
package com.quanorix.antiviruscore.core.modules;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.entities.CancelScanReason;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.common.entities.ScheduledScanItem;
import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;

import java.util.Calendar;

public class OnDemandAntivirusScanTriggerModule extends ModuleBase implements ISettingsChangeListener,
        PelraRioTrigger.TriggerListener {

    /**
     * Set when the first scan is postponed behind a running update. It is cleared only once
     * startFirstScan reports a started scan, so a refused start is retried on the next
     * update-finished event.
     */
    public boolean m_runScanAfterUpdate;
    /**
     * Charger trigger; this module is its listener and receives pelraRioStartTrigger and
     * pelraRioCancelTrigger.
     */
    public PelraRioTrigger m_onChargerTrigger;

    public OnDemandAntivirusScanTriggerModule() {
        m_onChargerTrigger = new PelraRioTrigger();
    }

    public int getAutomaticScanLevel() {
        return getSettingsProvider().get(AntivirusSettingKey.SCANNER_LEVEL_AUTOMATIC_SCANS).intValue();
    }

    @Handler(key = "ANTIVIRUS_SCHEDULED_ODSCAN", declaredIn = EventCode.class)
    public void startScheduledScan(Command cmd) {
        // Scheduled scans use the automatic scan level, not the manual SCANNER_LEVEL.
        boolean scanStarted = startScan(new ScanData(ScanReport.ScanType.SCHEDULED, getAutomaticScanLevel(), true));

        // When the core refuses the start, a failure record is logged and the next occurrence is
        // armed, as onScanFinished does after a scheduled scan that did run.
        if (!scanStarted) {
            getCommandProvider().send(CmdCode.SCAN_LOG_NEW_RECORD,
                    new ScanLogItem(ScanLogItem.LogType.FAILED_ANOTHER_SCAN_IN_PROGRESS));
            rescheduleScan();
        }
    }

    @Override
    public void onLicenseTypeChanged(LicenseType licenseType) {
        super.onLicenseTypeChanged(licenseType);
        // The license type matters to both the charger trigger and isScheduledScanEnabled, so both
        // are refreshed.
        m_onChargerTrigger.onLicenseTypeChanged();
        rescheduleScan();
    }

    @Override
    public void onSettingChanged(SettingKeyItem<?> key, Object newValue, SettingsChangeType changeType) {
        // Only these two keys are registered in onInit; other keys are ignored.
        if (AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN.equals(key)
                || AntivirusSettingKey.SCHEDULED_SCAN.equals(key)) {
            rescheduleScan();
        }
    }

    @Override
    public void onInit() {
        // The listener is set before initialize so the trigger has its target before it starts.
        // The schedule is armed from the current settings and license.
        getSettingsProvider().registerSettingsChangeListener(AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN, this);
        getSettingsProvider().registerSettingsChangeListener(AntivirusSettingKey.SCHEDULED_SCAN, this);
        m_onChargerTrigger.setTriggerListener(this);
        m_onChargerTrigger.initialize();
        rescheduleScan();
        super.onInit();
    }

    @Handler(key = "ON_DEMAND_SCAN_FINISHED", declaredIn = EventCode.class)
    public void onScanFinished(ScanReport report) {
        // Only scheduled scans re-arm the schedule; manual, first, remote and charger scans leave
        // it alone.
        if (report.getScanType() == ScanReport.ScanType.SCHEDULED) {
            rescheduleScan();
        }
    }

    @Handler(key = "MODULES_UPDATE_FINISHED", declaredIn = EventCode.class)
    public void onVirusDatabaseUpdateFinished(UpdateResult updateResult) {
        if (m_runScanAfterUpdate) {
            // startFirstScan returns false when the core refuses, for example while another scan
            // runs.
            boolean scanStarted = startFirstScan();
            if (scanStarted) {
                m_runScanAfterUpdate = false;
            }
        }
    }

    @Handler(key = "AFTER_STARTUP_WIZARD_COMPLETED", declaredIn = GuiEventCode.class)
    public void onSetupCompleted() {
        scheduleFirstStartupScan();
    }

    public final void scheduleFirstStartupScan() {
        if (getCommandProvider().send(com.quanorix.commontools.common.CmdCode.UPDATER_IS_UPDATE_IN_PROGRESS).getResult()) {
            // postpone the first scan; it is started when the MODULES_UPDATE_FINISHED event arrives
            m_runScanAfterUpdate = true;
        } else {
            // if update is not in progress start the scan immediately
            startFirstScan();
        }
    }

    public final void rescheduleScan() {
        // Enabled means premium and the setting are both on. Otherwise any pending schedule is
        // cancelled.
        if (isScheduledScanEnabled()) {
            ScheduledScanItem config = SettingsHelper.get(AntivirusSettingKey.SCHEDULED_SCAN);

            long runAtNextTime = computeNextRunAtTime(config.getDays(), config.getTimeInMinutesAfterMidnight());
            // -1 is returned only for a day mask of zero or less.
            if (runAtNextTime > -1) {
                scheduleScan(runAtNextTime);
            } else {
                cancelScheduledScan();
            }
        } else {
            cancelScheduledScan();
        }
    }

    public final void cancelScheduledScan() {
        // Cancels by the same event code that scheduleScan uses for its command.
        getComponent(SchedulerServiceModule.class).cancelSchedule(EventCode.ANTIVIRUS_SCHEDULED_ODSCAN);
    }

    public final boolean isScheduledScanEnabled() {
        // Both conditions are required; the setting alone does not enable the schedule without the
        // premium feature set.
        return getProvider(LicensingProvider.class).isPremiumFeatureSetActive()
                && SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN);
    }

    public final void scheduleScan(long at) {
        Command odscanCommand = new Command(EventCode.ANTIVIRUS_SCHEDULED_ODSCAN);
        getComponent(SchedulerServiceModule.class)
            .scheduleCommandAt(odscanCommand, at, 16);
    }

    /**
     * Returns epoch milliseconds for the next local-time day whose bit is set in daysMask, at
     * timeInMinutesAfterMidnight (for example 480 is 08:00), or -1 for an empty mask.
     */
    public final long computeNextRunAtTime(int daysMask, int timeInMinutesAfterMidnight) {
        if (daysMask <= 0) {
            Logger.warning(SchedulerServiceModule.class, "computeNextRunAtTime() - daysMask is empty");
            return -1;
        }

        final long currentMillis = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentMillis);
        // Minutes since local midnight for the current moment, for example 570 at 09:30.
        long minutesSinceMidnight = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

        // Moves the calendar to local midnight today; seconds and milliseconds stay zero in both
        // results.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this gives 0 to 6.
        int currentDayOfTheWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // bit n of daysMask stands for day n of the week, Sunday being 0
        boolean isTodayScheduled = 0 != (1 << currentDayOfTheWeek & daysMask);
        // Strictly earlier: at 10:00 with a time of 600 the run moves to the next matching day.
        // Example: Monday 09:30 (570), time 600, bit 1 set, gives today at 10:00.
        boolean isTimeInTodayScheduled = minutesSinceMidnight < timeInMinutesAfterMidnight;

        boolean isScanScheduledInThisWeek = isTodayScheduled && isTimeInTodayScheduled;
        if (isScanScheduledInThisWeek) {
            calendar.set(Calendar.HOUR_OF_DAY, timeInMinutesAfterMidnight / 60);
            calendar.set(Calendar.MINUTE, timeInMinutesAfterMidnight % 60);
            return calendar.getTimeInMillis();
        } else {
            // Checks days +1 to +7; day +7 is today again, so a mask with only today's bit gives
            // the same weekday next week. A positive mask with none of the low seven bits set,
            // such as 128, leaves daysForward at 8.
            int daysForward = 1;
            while (daysForward < 8) {
                // % binds tighter than <<, and << tighter than &, so this tests bit ((today +
                // daysForward) mod 7) of the mask.
                int nextDayMask = 1 << (currentDayOfTheWeek + daysForward) % 7 & daysMask;
                if (0 != nextDayMask) {
                    break;
                }
                daysForward++;
            }

            // Example: on Wednesday (index 3) with mask 0b10 (Monday only) and 480 minutes, days
            // 4, 5, 6 and 0 miss and day 1 matches at daysForward 5. The result is 08:00 local
            // time five calendar days after today.
            calendar.add(Calendar.DAY_OF_MONTH, daysForward);
            calendar.set(Calendar.HOUR_OF_DAY, timeInMinutesAfterMidnight / 60);
            calendar.set(Calendar.MINUTE, timeInMinutesAfterMidnight % 60);
            return calendar.getTimeInMillis();
        }
    }

    // Scan commands

    public boolean startFirstScan() {
        ScanData firstScanData = new ScanData(ScanReport.ScanType.FIRST_SCAN, 2);
        return startScan(firstScanData);
    }

    @Handler(key = "ANTIVIRUS_SET_SCHEDULED_SCAN_CONFIG", declaredIn = CmdCode.class)
    public void handleSetScheduledScanConfig(ScheduledScanItem config) {
        // The listener registered in onInit watches this key, so a stored config re-arms the
        // schedule through onSettingChanged.
        getSettingsProvider().set(AntivirusSettingKey.SCHEDULED_SCAN, config);
    }

    @Handler(key = "ANTIVIRUS_GET_SCHEDULED_SCAN_CONFIG", declaredIn = CmdCode.class)
    public ScheduledScanItem handleGetScheduledScanConfig() {
        return getSettingsProvider().get(AntivirusSettingKey.SCHEDULED_SCAN);
    }

    @Handler(key = "ANTIVIRUS_ENABLE_SCHEDULED_SCAN", declaredIn = CmdCode.class)
    public void handleEnableScheduledScan(boolean enable) {
        // Also watched by the listener registered in onInit, so turning this on or off re-arms or
        // cancels the schedule.
        getSettingsProvider().set(AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN, enable);
    }

    @Handler(key = "ANTIVIRUS_IS_SCHEDULED_SCAN_ENABLED", declaredIn = CmdCode.class)
    public boolean handleIsScheduledScanEnabled() {
        return getSettingsProvider().get(AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN).booleanValue();
    }

    @Handler(key = "ANTIVIRUS_ODSCAN_START_MANUAL", declaredIn = CmdCode.class)
    public void startManualScan() {
        // Manual scans use SCANNER_LEVEL; whether the core started the scan is ignored.
        ScanData data = new ScanData(ScanReport.ScanType.ON_DEMAND,
                getSettingsProvider().get(AntivirusSettingKey.SCANNER_LEVEL).intValue());
        startScan(data);
    }

    @Handler(key = "ANTIVIRUS_ENABLE_SCAN_WHILE_CHARGING", declaredIn = CmdCode.class)
    public void handleEnableScanWhileCharging(boolean enable) {
        // This key is not registered with the settings listener, so changing it does not touch the
        // schedule.
        getSettingsProvider().set(AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING, enable);
    }

    @Handler(key = "ANTIVIRUS_IS_SCAN_WHILE_CHARGING_ENABLED", declaredIn = CmdCode.class)
    public boolean handleIsScanWhileChargingEnabled() {
        return getSettingsProvider().get(AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING).booleanValue();
    }

    public final boolean startScan(ScanData scanData) {
        return getCommandProvider().send(CmdCode.ANTIVIRUS_ODSCAN_START, scanData).getResult();
    }

    @Handler(key = "ANTIVIRUS_START_REMOTE_SCAN", declaredIn = CmdCode.class)
    public void startRemoteScan(ScanData scanData) {
        // The caller's ScanData is passed on unchanged, and the start result is ignored.
        startScan(scanData);
    }

    @Override
    public void pelraRioStartTrigger(ScanData scanData) {
        startScan(scanData);
    }

    @Override
    public void pelraRioCancelTrigger() {
        // Sends the cancel command whether or not a scan is running, with the charger-disconnected
        // reason.
        getCommandProvider().send(CmdCode.ANTIVIRUS_ODSCAN_CANCEL, CancelScanReason.CHARGER_SCAN_CHARGER_DISCONNECTED);
    }
}
