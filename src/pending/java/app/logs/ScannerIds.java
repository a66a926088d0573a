/*
 * Maps scan types from two different enums onto the same scanner id constants. In both methods
 * on-access and first scan get their own ids, and every other type gets the default id.
 */
package app.logs;

import app.scan7.ScanReport;
import app.scan8.ScanTask;

public abstract class ScannerIds
{
  public static int scannerIdOfScan(ScanReport.ScanType scanType)
  {
    int id = LogConstants.DEFAULT_SCANNER_ID;
    switch (scanType) {
    case ON_ACCESS:
      id = LogConstants.ON_ACCESS_SCANNER_ID;
      break;
    case FIRST_SCAN:
      id = LogConstants.FIRST_SCAN_SCANNER_ID;
      break;
    default:
      break;
    }

    return id;
  }

  public static int scannerIdOfRecord(ScanTask.ScanType scanType)
  {
    int id = LogConstants.DEFAULT_SCANNER_ID;
    switch (scanType) {
    case ON_ACCESS:
      id = LogConstants.ON_ACCESS_SCANNER_ID;
      break;
    case FIRST_SCAN:
      id = LogConstants.FIRST_SCAN_SCANNER_ID;
      break;
    default:
      break;
    }

    return id;
  }
}
