/*
 * Builds one ScanLogData record per scan from its own fields, its items, a sync-status checker and
 * a localized context. computeWithBreakdown calls the public helpers for the up-to-date item
 * count, the enabled flag, the highest information level and the optional title. It then copies
 * the remaining scan values across.
 */
package app.activation2

import app.locale.LocalizedContextProvider
import app.logs.CountFlags
import app.logs.InfoLevel
import app.logs.ScannerIds
import app.resources.ids.ResourceIdBlockTwo
import app.scan8.ScanTask
import app.sync3.SyncStatusChecker

class StatisticsCalculator(
    private val contextProvider: LocalizedContextProvider,
    private val syncStatus: SyncStatusChecker,
) {

    suspend fun computeWithBreakdown(scan: ScanTask): ScanLogData {
        val total = sumBreakdown(scan)
        val flag = countFlag(scan)
        // Time values are integer-divided by 1000. received adds creation and update time before
        // dividing, so 1500 and 2700 give 4, while time alone gives 1.
        return ScanLogData(
            infoLevel = highestInformation(scan).code(),
            title = formatTitle(scan),
            scanType = scan.getMessage(),
            time = scan.getCreationTime() / 1000,
            separator = "/",
            results = scan.getPriority(),
            checks = scan.countDetected(),
            skipped = total,
            countFlag = flag,
            received = (scan.getCreationTime() + scan.getUpdateTime()) / 1000,
            itemType = ScannerIds.scannerIdOfRecord(scan.getScanType()),
            infoId = scan.getResultCode().toString(),
        )
    }

    /**
     * Counts items for which isUpToDate returns true, giving zero for a scan with no items.
     */
    suspend fun sumBreakdown(scan: ScanTask): Int =
        scan.getItems().count { syncStatus.isUpToDate(it) }

    fun countFlag(scan: ScanTask): Int =
        if (scan.isEnabled()) CountFlags.ENABLED else CountFlags.DISABLED

    /**
     * Takes the greatest InfoLevel by its natural compareTo ordering. An empty item list falls
     * back to INFORMATION.
     */
    fun highestInformation(scan: ScanTask): InfoLevel =
        scan
            .getItems()
            .map { InfoLevel.of(it) }
            .maxWithOrNull(Comparator { a, b -> a.compareTo(b) })
            ?: InfoLevel.INFORMATION

    /**
     * Null or empty messages give a null title. Any other message gives the same localized
     * resource string, whatever its text.
     */
    fun formatTitle(scan: ScanTask): String? {
        val message = scan.getMessage()
        return if (message.isNullOrEmpty()) null
        else contextProvider.localizedContext().getString(ResourceIdBlockTwo.messageTitle)
    }
}
