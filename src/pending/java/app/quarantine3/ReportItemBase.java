/*
 * Abstract ReportEntry subclass that only passes the report name to its parent constructor.
 */
package app.quarantine3;

import report.ReportEntry;

public abstract class ReportItemBase extends ReportEntry {
    public ReportItemBase(String name) {
        super(name);
    }
}
