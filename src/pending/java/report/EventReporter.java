/*
 * Sends user-action, page, wizard and statistics payloads through the base class sendReport. Each
 * kind is gated by its own flag from getState. trackUniqueEvent sends each category and value pair
 * only once, using the in-memory seenByKey map, which is not persisted and is emptied by
 * clearSeen. requestDailyStatistics loads a map from ReportLoader asynchronously; on success it
 * sends a STATS payload and stores the current time as LAST_DAILY_STATISTICS, and on error it only
 * logs. Payloads use the anonymous id as the feature id and gain campaign parameters from
 * initFeature.
 */
package report;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import analytics.params.CampaignParams;
import app.data.NamedParams;
import app.modules4.CrashDumpPart;
import app.stats.ReportLoader;
import app.time.TimeSource;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.framework.settings.SettingsServiceModule;
import ui.UiKeys;

public class EventReporter extends AbstractFeature {
    /**
     * Maps each category to a TreeSet of values already sent for it.
     */
    public final HashMap seenByKey = new HashMap();

    public final void logError(Throwable e) {
        Logger.asError().set(this.getClass()).set(e).log("f18bc370604e5724befa4d77e3804d3ba6f8446da9a333d1bb9a0b6cb661d9e9");
    }

    public void trackEvent(NamedParams params) {
        if (getState().isEventsEnabled()) {
            sendReport(params.getName(),
                    new UiEventPayloadBuilder(getProviders(), getDynamicProviders(), getFeatureId())
                            .userActionAsync(params.getName(), params.getParams()),
                    CrashDumpPart.PayloadType.EVENTS);
        }
    }

    public void requestDailyStatistics() {
        if (getState().isStatisticsEnabled()) {
            ReportLoader loader = (ReportLoader) getComponent(ReportLoader.class);

            if (loader != null) {
                // The timestamp is written only on the success path, after the statistics payload
                // is queued.
                loader.load().subscribe(m -> sendDailyStatistics((Map) m), error -> logError((Throwable) error));
            }
        }
    }

    public void trackSimpleEvent(String label) {
        if (getState().isSimpleEventEnabled()) {
            sendReport(label,
                    new UiEventPayloadBuilder(getProviders(), getDynamicProviders(), getFeatureId())
                            .pageEventAsync(label),
                    CrashDumpPart.PayloadType.EVENTS);
        }
    }

    public void trackUniqueEvent(String category, String value) {
        if (getState().isUniqueEventEnabled() && markFirstSeen(category, value)) {
            // The report title joins category and value with a hyphen, for example "wizard-step1".
            sendReport(category + "-" + value,
                    new UiEventPayloadBuilder(getProviders(), getDynamicProviders(), getFeatureId())
                            .wizardEventAsync(category, value),
                    CrashDumpPart.PayloadType.EVENTS);
        }
    }

    @Override
    public void initFeature() {
        super.initFeature();
        addProvider(new CampaignParams((SettingsServiceModule) getDependency(SettingsServiceModule.class)));
    }

    @Override
    public String computeFeatureId() {
        return ((DeviceInfo) getModule(DeviceInfo.class)).getAnonymousId();
    }

    public void clearSeen() {
        seenByKey.clear();
    }

    /**
     * Returns true only the first time a pair is seen and records it at once. Calling with
     * ("wizard", "step1") twice returns true, then false, so the second event is not sent.
     */
    public final boolean markFirstSeen(String category, String value) {
        TreeSet set = (TreeSet) seenByKey.get(category);

        if (set == null) {
            set = new TreeSet();
            set.add(value);
            seenByKey.put(category, set);
            return true;
        }

        if (!set.contains(value)) {
            set.add(value);
            return true;
        }

        return false;
    }

    public final void sendDailyStatistics(Map stats) {
        sendReport("daily_statistics"
                , new StatisticsPayloadBuilder(getProviders(), getFeatureId())
                        .serializeAsync(stats)
                , CrashDumpPart.PayloadType.STATS);

        ((SettingsServiceModule) getDependency(SettingsServiceModule.class))
                .write(UiKeys.LAST_DAILY_STATISTICS, ((TimeSource) getDependency(TimeSource.class))
                        .getCurrentTimeMillis());
    }
}
