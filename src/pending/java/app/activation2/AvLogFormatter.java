/*
 * Turns a ScanLogData into a LogRow for the AV scan log. format tags the row's outer dictionary
 * with a status and a log type, then fillRow copies each scan field under a fixed key into the
 * row's inner values dictionary.
 */
package app.activation2;

import kotlin.coroutines.Continuation;

public final class AvLogFormatter
    implements ScanLogFormatter
{

    public AvLogFormatter()
    {
    }

    /**
     * Finishes without suspending and without using the continuation, returning the built LogRow
     * as the result Object.
     */
    @Override
    public Object format(ScanLogData scandata, Continuation continuation)
    {
        LogRow.LogRowBuilder builder = new LogRow.LogRowBuilder();
        // This Status goes into the outer dictionary, while fillRow's Status key goes into the
        // inner values dictionary, so the two do not collide.
        builder.setStatus("AVLog");
        builder.setLogType("ScanLog");
        fillRow(builder, scandata);
        return builder.build();
    }

    public final void fillRow(LogRow.LogRowBuilder builder, ScanLogData scanlogdata)
    {
        builder.putInt("Severity", scanlogdata.getSeverity());
        builder.putString("UserData", scanlogdata.getUserData());
        builder.putLong("StartTime", scanlogdata.getStartTime());
        builder.putString("Targets", scanlogdata.getTargets());
        builder.putInt("Scanned", scanlogdata.getScanned());
        builder.putInt("Infected", scanlogdata.getInfected());
        builder.putInt("Cleaned", scanlogdata.getCleaned());
        builder.putInt("Status", scanlogdata.getStatus());
        builder.putLong("EndTime", scanlogdata.getEndTime());
        builder.putInt("ScannerID", scanlogdata.getScannerId());
        builder.putString("OnDemandScanID", scanlogdata.getOnDemandScanId());
        builder.putString("UserName", scanlogdata.getUserName());
    }
}
