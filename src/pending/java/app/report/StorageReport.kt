/*
 * Builds a device-status section of a report in three blocks: system and telephony status, storage
 * volumes, and memory figures. render first suspends to obtain SystemSettings through
 * observeDependency, then passes that one instance to the system-status and storage blocks.
 * PackageChecker and BiometricChecker are fetched inside the helpers that use them. Every helper
 * fills its own ReportBuilder and returns its text, which the caller adds with appendLine. Storage
 * sizes come from StorageSpaceUtils and go through FileSize. Memory figures come from
 * ActivityManager.MemoryInfo and the JVM Runtime as raw numbers.
 */
package app.report

import android.Manifest.permission.READ_PHONE_STATE
import android.app.ActivityManager
import app.antivirus.receivers.RootChecker
import app.biometric.BiometricChecker
import app.config6.FileSize
import app.files.ReportBuilder
import app.files.ReportElement
import app.inject2.DependencyProvider
import app.storage.StorageLocations
import app.storage.StorageSpaceUtils
import com.quanorix.utilities.StringUtils
import analytics.PackageChecker
import device2.DeviceAdminController
import device2.SystemSettings
import device2.TelephonyInfo
import kotlinx.coroutines.rx2.await

internal class StorageReport constructor(
    private val telephonyManager: TelephonyInfo,
    private val storageManager: StorageLocations,
    private val rootDetector: RootChecker,
    private val devicePolicy: DeviceAdminController,
    private val activityManager: ActivityManager
) : ReportElement, DependencyProvider {
    override suspend fun render(): String {
        val systemSettings = observeDependency(SystemSettings::class.java)
            .await()

        val report = ReportBuilder()
        // The order of these calls sets the order of the sections: system status, then storage,
        // then memory.
        report.appendLine(describeSystemStatus(systemSettings))
            .appendLine(describeStorageInfo(systemSettings))
            .appendLine(describeMemoryInfo())
        return report.toString()
    }

    private suspend fun describeSystemStatus(systemSettings: SystemSettings): String {
        val fileReport = ReportBuilder()
        fileReport.appendHeader("Subscriber Identity")

        // The checker is awaited on every call, and its hasPackages result for READ_PHONE_STATE is
        // written as the field.
        observeDependency(PackageChecker::class.java)
            .await().let {
                fileReport.appendField(
                    "Is read phone state permission granted:",
                    it.hasPackages(READ_PHONE_STATE)
                )
            }

        fileReport.appendField("Is phone capability:", telephonyManager.hasPhoneType())
            .appendField("Is sim supported:", telephonyManager.hasTelephonyFeature())
            .appendField("Is sim removable:", telephonyManager.isDisabled())
            .appendField("Is airplane mode on:", telephonyManager.isAirplaneModeOn())

        // The root check is awaited here, so render stays suspended until it finishes.
        rootDetector.checkRootAsync().await()
            .let {
                fileReport.appendField("Is rooted:", it)
            }

        fileReport.appendField("Is Device Admin:", devicePolicy.isDeviceAdminEnabled2())
            .appendField("Is time sync enabled:", systemSettings.isAutoTimeEnabled())
            .appendField("Is time zone sync enabled:", systemSettings.isAutoTimeZoneEnabled())
            .appendLine(describeFingerprints())

        return fileReport.toString()
    }

    private suspend fun describeFingerprints(): String {
        val fileReport = ReportBuilder()
        // getDependency may give null. In that case the Elvis operator reports false instead of
        // querying biometrics.
        val biometricChecker = observableToDependency(BiometricChecker::class.java)
            .await().getDependency()
        fileReport.appendField(
            "Has enrolled fingerprints:",
            biometricChecker?.isBiometricAvailable() ?: false
        )
        return fileReport.toString()
    }

    private fun describeStorageInfo(systemSettings: SystemSettings): String {
        val report = ReportBuilder()

        report.appendHeader("Storage info")

        // The internal figures read the data partition through getDataTotalBytes and
        // getDataAvailableBytes. The drive lines below query each path instead.
        report.appendLine(describeTotalInternalMemory())
            .appendLine(describeAvailableInternalMemory())
            .appendField("Is time zone sync enabled:", systemSettings.isAutoTimeZoneEnabled())

        report.appendLine(describeStorageDrives())
        report.appendLine(describeRemovableStorage())
        return report.toString()
    }

    // lists only drives whose total and free size can be read
    private fun describeStorageDrives(): String {
        val report = ReportBuilder()
        for (external in storageManager.getStorageDrives()) {
            if (hasSizeInfo(external)) {
                report.appendField("Storage", external)
                    .appendLine(describeTotalSize(external))
                    .appendLine(describeFreeSize(external))
            }
        }
        return report.toString()
    }

    /**
     * getRemovableVolume may return null. The let block is then skipped and an empty string is
     * returned.
     */
    private fun describeRemovableStorage(): String {
        val report = ReportBuilder()
        storageManager.getRemovableVolume()
            ?.let {
                val volumePath = it.toString()
                report.appendField("Removable storage:", volumePath)
                    .appendNewLine()
            }
        return report.toString()
    }

    /**
     * StorageSpaceUtils signals an unreadable size with -1L. If either value is -1L, the drive is
     * dropped. For example, a total of 64000000000 with available -1 gives false.
     */
    private fun hasSizeInfo(volumePath: String): Boolean {
        val totalBytes = StorageSpaceUtils.getTotalBytes(volumePath)
        val availableBytes = StorageSpaceUtils.getAvailableBytes(volumePath)
        return (totalBytes != -1L && availableBytes != -1L)
    }


    private fun describeTotalInternalMemory(): String {
        // FileSize wraps the byte count. format2 supplies the first %s and the suffix for its
        // unit() supplies the second.
        val value = FileSize(
            StorageSpaceUtils.getDataTotalBytes()
        )
        return StringUtils.format(
            "Total internal memory size: %s %s",
            value.format2(), FileSize.suffixOf(value.unit())
        )
    }

    private fun describeAvailableInternalMemory(): String {
        val value = FileSize(
            StorageSpaceUtils.getDataAvailableBytes()
        )

        return StringUtils.format(
            "Available internal memory size: %s %s",
            value.format2(), FileSize.suffixOf(value.unit())
        )
    }

    private fun describeTotalSize(volumePath: String): String {
        // The leading spaces indent this line under the "Storage" field written by
        // describeStorageDrives.
        val value = FileSize(StorageSpaceUtils.getTotalBytes(volumePath))

        // display size in readable format
        return StringUtils.format(
            "     - total size: %s %s",
            value.format2(), FileSize.suffixOf(value.unit())
        )
    }

    /**
     * Uses the available bytes, the same value that hasSizeInfo already checked against -1L.
     */
    private fun describeFreeSize(volumePath: String): String {
        val freeSize = FileSize(
            StorageSpaceUtils.getAvailableBytes(volumePath)
        )

        return StringUtils.format(
            "     - free size: %s %s",
            freeSize.format2(), FileSize.suffixOf(freeSize.unit())
        )
    }

    private fun describeMemoryInfo(): String {
        val memoryInfo = ActivityManager.MemoryInfo()
        // getMemoryInfo fills the passed object in place, so its fields are only valid after this
        // call.
        activityManager.getMemoryInfo(memoryInfo)

        // Runtime figures describe this process's JVM heap, while MemoryInfo describes the whole
        // device.
        val runtime = Runtime.getRuntime()

        // run uses the builder as its receiver and returns the toString result. The values are
        // written as raw byte counts without FileSize formatting.
        return ReportBuilder().run {
            appendHeader("Memory info")
            appendField("Total memory:", memoryInfo.totalMem)
            appendField("Available memory:", memoryInfo.availMem)
            appendField("Low memory threshold:", memoryInfo.threshold)
            appendField("Is low memory:", memoryInfo.lowMemory)
            appendField("Jvm free memory:", runtime.freeMemory())
            appendField("Jvm total memory:", runtime.totalMemory())
            appendField("Jvm max memory:", runtime.maxMemory())
            toString()
        }
    }
}
