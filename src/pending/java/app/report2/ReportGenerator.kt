/*
 * Builds a plain-text diagnostic report of antivirus features from stored settings, injected
 * dependencies and installed native modules. render writes a heading and an antivirus status, then
 * appends four sections in a fixed order: settings, scheduled scan, removable storage and native
 * modules. Each section is built in its own ReportBuilder and handed back as a string. Values are
 * read from the settings repository and cast to the expected type. The updater module and the
 * event bus are obtained through observeDependency and awaited. The module list is read on the
 * dispatcher from the preferences.
 */
package app.report2

import analytics.EventBusProxy
import app.antivirus.AntivirusSettings
import app.antivirus.RealTimeProtectionSettings
import app.antivirus3.AntivirusEventKeys
import app.base2.SettingsKeys
import app.files.ReportBuilder
import app.files.ReportElement
import app.inject2.DependencyProvider
import app.license.DateUtils2
import app.modules4.ModuleRepository
import app.scan7.ScanSchedule
import com.quanorix.utilities.StringUtils
import com.quanorix.commoncore.core.module.modules.updater.UpdaterModule
import com.quanorix.framework.settings.SettingsServiceModule as SettingsRepository
import app.coroutines.CoroutineUtils
import app.format.LevelFormatter
import threading.ConfigProvider as AppPreferences
import kotlinx.coroutines.withContext

class ReportGenerator(
    val settings: SettingsRepository,
    val moduleManager: ModuleRepository,
    val dispatcher: AppPreferences
) : ReportElement, DependencyProvider {
    /**
     * The section order here is the order the report prints. The antivirus status is always passed
     * as true and is not read from settings. The method suspends because the settings and native
     * module sections wait on dependencies and on a context switch.
     */
    override suspend fun render(): String {
        val builder = ReportBuilder()
        builder.appendCentered("Features")
        builder.appendHeader("Antivirus")
        builder.appendStatus("Antivirus", true)
        builder.appendLine(collectSettings())
        builder.appendLine(getScheduledScanText())
        builder.appendLine(getRemovableStorageText())
        builder.appendLine(collectNativeModules())
        return builder.toString()
    }

    /**
     * Expects the numeric settings cast with "as Number" and the update timestamps to hold values;
     * a null or non-numeric value makes the cast throw and aborts the whole report. The Boolean
     * and version fields are passed as they come from settings.
     */
    private suspend fun collectSettings(): String {
        val builder = ReportBuilder()
        run {
            // Only levels 0, 1 and 2 have names; any other value, or a missing one, prints
            // "Unknown".
            val realTimeProtectionLevel = settings.get(RealTimeProtectionSettings.realTimeProtectionLevel) as Int?
            builder.appendField(
                "Real time protection:",
                if (realTimeProtectionLevel == 2) "EVERYWHERE" else if (realTimeProtectionLevel == 1) "DOWNLOADS" else if (realTimeProtectionLevel == 0) "DISABLED" else "Unknown"
            )
        }
        builder.appendField(
            "Charge scan:",
            settings.get(AntivirusSettings.scanWhileCharging)
        )
        builder.appendField(
            "Scan DB version:",
            settings.get(AntivirusSettings.lastScanDbVersion)
        )
        // LevelFormatter turns the stored level into its printed text, and the value is first
        // narrowed to an Int.
        builder.appendField(
            "Detect unsafe apps:",
            LevelFormatter.format((settings.get(app.settings5.AntivirusSettings.antivirusUnsafeAppsLevel) as Number).toInt())
        )
        builder.appendField(
            "Detect unwanted apps:",
            LevelFormatter.format((settings.get(app.settings5.AntivirusSettings.antivirusUnwantedAppsLevel) as Number).toInt())
        )
        run {
            // Only servers 0, 1 and 2 have names; anything else prints "Unknown".
            val dbUpdateServer = settings.get(AntivirusSettings.dbUpdateServer) as Int?
            builder.appendField(
                "DB update server:",
                if (dbUpdateServer == 0) "RELEASE" else if (dbUpdateServer == 1) "PRE-RELEASE" else if (dbUpdateServer == 2) "LOCAL MIRROR" else "Unknown"
            )
        }
        run {
            // Only levels 0 and 1 have names; anything else prints "Unknown".
            val scannerLevel = settings.get(AntivirusSettings.scannerLevel) as Int?
            builder.appendField(
                "Scanner level:",
                if (scannerLevel == 0) "SMART" else if (scannerLevel == 1) "DEEP" else "Unknown"
            )
        }
        builder.appendField(
            "Live Grid enabled:",
            settings.get(AntivirusSettings.liveGridReputationSystemEnabled)
        )
        builder.appendField(
            "Live Grid feedback enabled:",
            settings.get(AntivirusSettings.liveGridFeedbackSystemEnabled)
        )
        builder.appendField(
            "Max database age (days):",
            settings.get(AntivirusSettings.oldVirusDbNotificationInterval)
        )
        // The update period is divided by 3600000, the number of milliseconds in an hour, to match
        // the "hours" label. For example 86400000 prints 24. The call waits until the updater
        // module is provided.
        builder.appendField(
            "Virus signature auto update interval (hours):",
            (CoroutineUtils.await<UpdaterModule>(observeDependency<UpdaterModule>(UpdaterModule::class.java)) as UpdaterModule).getUpdatePeriod() / 3600000
        )
        // This line also waits for the event bus before reading whether the database is marked out
        // of date.
        builder.appendField(
            "Database out of date:",
            (CoroutineUtils.await<EventBusProxy>(observeDependency<EventBusProxy>(EventBusProxy::class.java)) as EventBusProxy).getValue(
                AntivirusEventKeys.databaseOutOfDate
            )
        )
        builder.appendNewLine()
        // Both update timestamps are widened to Long before DateUtils2 formats them.
        builder.appendField(
            "Last update time:",
            DateUtils2.formatDateTime(
                (settings.get(SettingsKeys.UPDATER_LAST_UPDATE_TIME) as Number).toLong()
            )
        )
        builder.appendField(
            "Last success update time:",
            DateUtils2.formatDateTime(
                (settings.get(SettingsKeys.UPDATER_LAST_SUCCESS_UPDATE_TIME) as Number).toLong()
            )
        )
        // The failures line is built every time, but it is only appended when the failure counter
        // is above zero.
        builder.appendSectionIf(
            getUpdateFailuresText(),
            (settings.get(SettingsKeys.UPDATE_MODULES_FAILED_COUNTER) as Number).toLong() > 0L
        )
        builder.appendNewLine()
        return builder.toString()
    }

    /**
     * Reads the external media list and writes each entry's toString on its own line under a
     * single header.
     */
    private fun getRemovableStorageText(): String {
        val builder = ReportBuilder()
        val settingsList = settings.getListItems(AntivirusSettings.externalMediaList)
        // With no removable storage the section is an empty string, and no header is written.
        if (!settingsList.isEmpty()) {
            builder.appendLine("Removable storage: ")
            val it = settingsList.iterator()
            while (it.hasNext()) {
                builder.appendLine(it.next().toString())
            }
        }
        return builder.toString()
    }

    private fun formatTime(scheduledScanSettings: ScanSchedule): String {
        // The time is stored as total minutes and split into hours and zero-padded minutes, so 570
        // gives "Time : 9:30".
        return StringUtils.format("Time : %d:%02d", scheduledScanSettings.getTime() / 60, scheduledScanSettings.getTime() % 60)
    }

    /**
     * Public, and called by collectNativeModules. With two modules the result is "\nModule id: A,
     * Module version: X, \nModule id: B, Module version: Y", where the version text is the module
     * object's own string form.
     */
    suspend fun collectModuleIds(): String {
        // The installed modules are read on the context from the preferences.
        return withContext(dispatcher.dispatcher) {
            // The 10 is only the starting capacity; more modules still fit.
            val stringBuilder = ArrayList<String>(10)
            val modules = moduleManager.getInstalledModules()
            for (nativeModule in modules) {
                // Each entry starts with a newline, so after the list's ", " separators every
                // module begins its own line. An empty list comes out as an empty string.
                stringBuilder.add(
                    "\nModule id: " +
                        nativeModule.getModuleId() +
                        ", Module version: " +
                        nativeModule
                )
            }
            // Drop the list brackets produced by toString()
            stringBuilder.toString().trimStart('[').trimEnd(']')
        }
    }

    /**
     * Prints the raw counter value without a Number cast, so the text follows whatever type
     * settings holds.
     */
    private fun getUpdateFailuresText(): String {
        return "Update modules failed counter: ${settings.get(SettingsKeys.UPDATE_MODULES_FAILED_COUNTER)}"
    }

    /**
     * Writes the "Native modules" pair line and then the module list. An empty list adds only an
     * empty line.
     */
    private suspend fun collectNativeModules(): String {
        val builder = ReportBuilder()
        builder.appendPair("Antivirus", "Native modules")
        builder.appendLine(collectModuleIds())
        return builder.toString()
    }

    /**
     * The activeScheduledScan setting must hold a Boolean, because the cast throws on null.
     */
    private fun getScheduledScanText(): String {
        val builder = ReportBuilder()
        builder.appendPair("Antivirus", "Scheduled scan")
        val scheduledScanActive = settings.get(AntivirusSettings.activeScheduledScan) as Boolean
        builder.appendStatus("Scheduled scan", scheduledScanActive)
        // The status line is always written, but days and time are added only when the scan is
        // active and a schedule is stored.
        if (scheduledScanActive) {
            // A missing schedule leaves only the status line, even when the scan is active.
            val scheduledScanSettings = settings.get(AntivirusSettings.scheduledScan)
            if (scheduledScanSettings != null) {
                builder.appendField("Days :", scheduledScanSettings.getDays())
                builder.appendLine(formatTime(scheduledScanSettings))
            }
        }
        return builder.toString()
    }
}
