/*
 * Holds one scan-log record as twelve immutable public fields and gives it value semantics. equals
 * compares every field, hashCode folds the same fields in the same order with the 31 multiplier,
 * and toString prints them in that order. Instances are filled once through the constructor, and
 * the getters only return the fields. AvLogFormatter reads those getters to fill a LogRow.
 */
package app.activation2;

import kotlin.jvm.internal.Intrinsics;

public final class ScanLogData
{

    public final int severity;
    public final String userName;
    public final String userData;
    public final long startTime;
    public final String targets;
    public final int scanned;
    public final int infected;
    public final int cleaned;
    public final int status;
    public final long endTime;
    public final int scannerId;
    public final String onDemandScanId;

    /**
     * Stores each argument unchanged, with no checks or normalising, so a null String passes
     * straight into the record.
     */
    public ScanLogData(int severity, String userName, String userData, long startTime, String targets, int scanned, int infected,
                       int cleaned, int status, long endTime, int scannerId, String onDemandScanId)
    {
        this.severity = severity;
        this.userName = userName;
        this.userData = userData;
        this.startTime = startTime;
        this.targets = targets;
        this.scanned = scanned;
        this.infected = infected;
        this.cleaned = cleaned;
        this.status = status;
        this.endTime = endTime;
        this.scannerId = scannerId;
        this.onDemandScanId = onDemandScanId;
    }

    public final int getCleaned()
    {
        return cleaned;
    }

    public final long getEndTime()
    {
        return endTime;
    }

    public final int getInfected()
    {
        return infected;
    }

    public final String getOnDemandScanId()
    {
        return onDemandScanId;
    }

    public final int getScanned()
    {
        return scanned;
    }

    /**
     * Compares the twelve fields in declaration order and stops at the first mismatch. The String
     * fields go through Intrinsics.areEqual, so two nulls count as equal, while null against
     * non-null does not.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ScanLogData))
        {
            return false;
        }
        // Reassigning obj keeps its declared type Object, so each later access still casts it to
        // ScanLogData.
        obj = (ScanLogData)obj;
        if (severity != ((ScanLogData) (obj)).severity)
        {
            return false;
        }
        if (!Intrinsics.areEqual(userName, ((ScanLogData) (obj)).userName))
        {
            return false;
        }
        if (!Intrinsics.areEqual(userData, ((ScanLogData) (obj)).userData))
        {
            return false;
        }
        if (startTime != ((ScanLogData) (obj)).startTime)
        {
            return false;
        }
        if (!Intrinsics.areEqual(targets, ((ScanLogData) (obj)).targets))
        {
            return false;
        }
        if (scanned != ((ScanLogData) (obj)).scanned)
        {
            return false;
        }
        if (infected != ((ScanLogData) (obj)).infected)
        {
            return false;
        }
        if (cleaned != ((ScanLogData) (obj)).cleaned)
        {
            return false;
        }
        if (status != ((ScanLogData) (obj)).status)
        {
            return false;
        }
        if (endTime != ((ScanLogData) (obj)).endTime)
        {
            return false;
        }
        if (scannerId != ((ScanLogData) (obj)).scannerId)
        {
            return false;
        }
        return Intrinsics.areEqual(onDemandScanId, ((ScanLogData) (obj)).onDemandScanId);
    }

    public final int getScannerId()
    {
        return scannerId;
    }

    public final int getSeverity()
    {
        return severity;
    }

    public final long getStartTime()
    {
        return startTime;
    }

    /**
     * Starts from severity, then for each following field multiplies by 31 and adds that field's
     * hash, in the same order equals uses, so equal records hash alike.
     */
    @Override
    public int hashCode()
    {
        int l = Integer.hashCode(severity);
        String s = userName;
        int l1 = 0;
        int i;
        if (s == null)
        {
            i = 0;
        } else
        {
            i = s.hashCode();
        }
        s = userData;
        if (s != null)
        {
            l1 = s.hashCode();
        }
        // userName and userData add 0 when null. Example: severity 2 with both null gives
        // (2*31+0)*31+0 = 1922 at this step.
        i = (l * 31 + i) * 31 + l1;
        i = i * 31 + Long.hashCode(startTime);
        i = i * 31 + targets.hashCode();
        i = i * 31 + Integer.hashCode(scanned);
        i = i * 31 + Integer.hashCode(infected);
        i = i * 31 + Integer.hashCode(cleaned);
        i = i * 31 + Integer.hashCode(status);
        i = i * 31 + Long.hashCode(endTime);
        i = i * 31 + Integer.hashCode(scannerId);
        return i * 31 + onDemandScanId.hashCode();
    }

    public final int getStatus()
    {
        return status;
    }

    public final String getTargets()
    {
        return targets;
    }

    public final String getUserData()
    {
        return userData;
    }

    public final String getUserName()
    {
        return userName;
    }

    /**
     * Labels follow field order but spell the last two as scannerID and onDemandScanID.
     * StringBuilder prints null fields as the text null.
     */
    @Override
    public String toString()
    {
        return (new StringBuilder("ScanLogData(severity=")).append(severity).append(", userName=").append(userName).append(", userData=").append(userData).append(", startTime=").append(startTime).append(", targets=").append(targets).append(", scanned=").append(scanned).append(", infected=").append(infected).append(", cleaned=").append(cleaned).append(", status=").append(status).append(", endTime=").append(endTime).append(", scannerID=").append(scannerId).append(", onDemandScanID=").append(onDemandScanId).append(')').toString();
    }
}
