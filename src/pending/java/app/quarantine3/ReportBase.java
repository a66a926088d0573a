/*
 * Common base for these reports, passing a report name and an optional transfer listener up to
 * ReportTransfer.
 */
package app.quarantine3;

import transfer.ReportTransfer;
import transfer.TransferClient;

public abstract class ReportBase extends ReportTransfer
{
    public ReportBase(String str)
    {
        this(null, str);
    }

    public ReportBase(TransferClient.TransferListener transferListener, String str)
    {
        super(transferListener, str);
    }

}
