/*
 * Contract for report contributors: fill adds entries to the given builder.
 */
package app.stats;

public abstract class ReportProvider {
    public abstract void fill(ReportBuilder builder);
}
