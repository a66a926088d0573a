/*
 * Turns a ScanTask or a ScanReport into ScanLogData, converting millisecond times to seconds and
 * mapping the task's scan type onto the report's scan type enum.
 */
package app.logs;

import app.scan7.ScanReport;
import app.scan8.ScanTask;
import kotlin.NotImplementedError;

public abstract class ScanLogMapper
{
  public static final ScanLogData fromScanRecord(ScanTask scanTask)
  {
    // The end time is creation time plus update time, both in milliseconds, then cut to seconds; a
    // creation time of 10000 and an update time of 5000 give a start of 10 and an end of 15.
    return new ScanLogData(scanTask.getCreationTime() / 1000L, (scanTask.getCreationTime() + scanTask.getUpdateTime()) / 1000L, scanTask.getPriority(), scanTask.countDetected(), scanTask.isEnabled(), scanTask.getMessage(), mapScanType(scanTask.getScanType()), scanTask.getItems());
  }

  // Only on-access scans have a counterpart; any other type ends in the error object.
  public static final ScanReport.ScanType mapScanType(ScanTask.ScanType scanType)
  {
    Object getScanType;
    switch (scanType) {
    case ON_ACCESS:
      getScanType = ScanReport.ScanType.ON_ACCESS;
      break;
    default:
      getScanType = new NotImplementedError();
    }

    return (ScanReport.ScanType)getScanType;
  }

  public static final ScanLogData fromScan(ScanReport scanReport)
  {
    // The report's date is the start, and the date plus the report's start time is the end. The
    // size of the visible threats list becomes the infected count, and the same list is passed as
    // the threats.
    return new ScanLogData(scanReport
      .getDate().getTime() / 1000L, (scanReport
      .getDate().getTime() + scanReport
      .getStartTime()) / 1000L, scanReport
      .getProgress(), scanReport
      .getVisibleThreats().size(), scanReport
      .getFinished(), scanReport
      .getPath(), scanReport
      .getType(), scanReport
      .getVisibleThreats());
  }
}
