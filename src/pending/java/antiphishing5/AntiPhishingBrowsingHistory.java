/*
 * Turns the recent URLs held by a UrlVerdictController into a text report. The constructor
 * registers the store name and config with TextFileStore, and render writes one labeled field per
 * URL.
 */
package antiphishing5;

import app.antiphishing2.UrlVerdictController;
import app.async.ResumeCallback;
import threading.ConfigProvider;
import app.files.ReportBuilder;
import app.files.TextFileStore;

public final class AntiPhishingBrowsingHistory extends TextFileStore
{
    public final UrlVerdictController browsingHistory;

    public AntiPhishingBrowsingHistory(
            final UrlVerdictController browsingHistory,
            final ConfigProvider configProvider)
    {
        super("antiphishing_browsing_history", configProvider);
        this.browsingHistory = browsingHistory;
    }

    @Override
    public Object render(ResumeCallback continuation)
    {
        final ReportBuilder builder = new ReportBuilder();
        // An empty URL list returns the builder's text with no fields. The continuation argument
        // is never used.
        for (final String url : browsingHistory.listRecentUrls())
        {
            builder.appendField("Visited url: ", url);
        }
        return builder.toString();
    }
}
