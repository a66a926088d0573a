/*
 * Holds an immutable summary of one scan: the start and end times, counts, cancelled flag, scan
 * id, scan type and reported threat list, plus a duration worked out once from the two times. It
 * gives value equality over every constructor argument, a matching hash code and a readable
 * toString, using Kotlin's null-safe Intrinsics.areEqual for the id and the list. ScanLogMapper
 * builds it from tasks or reports, and the log classes read it to fill rows.
 */
package app.logs;

import java.util.List;

import app.scan7.ScanReport;
import app.scan7.ScanResult2;
import kotlin.jvm.internal.Intrinsics;

public final class ScanLogData
{
  public final long startTime;
  public final long endTime;
  public final long durationMillis;
  public final int scannedCount;
  public final int infectedCount;
  public final boolean cancelled;
  public final String scanId;
  public final ScanReport.ScanType scanType;
  /**
   * The list is stored as passed in, so any later change the caller makes to it shows through
   * getThreats.
   */
  public final List<ScanResult2> threats;

  /**
   * Parameter names differ from the field names: scannedItemsCount fills scannedCount and
   * unresolvedThreatsCount fills infectedCount. toString prints the parameter names.
   */
  public ScanLogData(long startTime, long endTime, int scannedItemsCount, int unresolvedThreatsCount, boolean cancelled, String scanId, ScanReport.ScanType scanType, List<ScanResult2> reportedThreats)
  {
    this.startTime = startTime;
    this.endTime = endTime;
    this.scannedCount = scannedItemsCount;
    this.infectedCount = unresolvedThreatsCount;
    this.cancelled = cancelled;
    this.scanId = scanId;
    this.scanType = scanType;
    this.threats = reportedThreats;
    // Uses whatever unit the two times carry, so a start of 10 and an end of 15 give 5. It is not
    // part of equals or hashCode, but it follows from startTime and endTime, which are.
    this.durationMillis = (endTime - startTime);
  }

  public final long getStartTime() {
    return this.startTime;
  }

  public final long getEndTime() {
    return this.endTime;
  }

  public final int getScannedCount() {
    return this.scannedCount;
  }

  public final int getInfectedCount() {
    return this.infectedCount;
  }

  public final boolean isCancelled() {
    return this.cancelled;
  }

  public final String getScanId() {
    return this.scanId;
  }

  public final ScanReport.ScanType getScanType() {
    return this.scanType;
  }

  public final List<ScanResult2> getThreats() {
    return this.threats;
  }

  public final long getDurationMillis() {
    return this.durationMillis;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false here.
    if (!(o instanceof ScanLogData)) {
      return false;
    }
    ScanLogData other = (ScanLogData) o;
    if (this.startTime != other.startTime) {
      return false;
    }
    if (this.endTime != other.endTime) {
      return false;
    }
    if (this.scannedCount != other.scannedCount) {
      return false;
    }
    if (this.infectedCount != other.infectedCount) {
      return false;
    }
    if (this.cancelled != other.cancelled) {
      return false;
    }
    // areEqual counts two null ids as equal.
    if (!Intrinsics.areEqual(this.scanId, other.scanId)) {
      return false;
    }
    // Enum constants are compared by identity.
    if (this.scanType != other.scanType) {
      return false;
    }
    if (!Intrinsics.areEqual(this.threats, other.threats)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Fields are folded in the same order equals checks them, using the multiplier 31, so equal
    // objects give equal hashes.
    int result = ((((Long.hashCode(this.startTime) * 31 + Long.hashCode(this.endTime)) * 31 + Integer.hashCode(this.scannedCount)) * 31 + Integer.hashCode(this.infectedCount))
        * 31 + Boolean.hashCode(this.cancelled)) * 31;
    String id = this.scanId;
    return ((result + (id == null ? 0 : id.hashCode())) * 31 + this.scanType.hashCode()) * 31 + this.threats.hashCode();
  }

  @Override
  public String toString()
  {
    return "ScanLogData(startTime=" + this.startTime + ", endTime=" + this.endTime + ", scannedItemsCount=" + this.scannedCount
        + ", unresolvedThreatsCount=" + this.infectedCount + ", cancelled=" + this.cancelled + ", scanId=" + this.scanId + ", scanType=" + this.scanType
        + ", reportedThreats=" + this.threats + ")";
  }
}
