/*
 * Assembles the statistics report. Each ReportProvider fills its own fresh ReportBuilder, and the
 * resulting entry lists are collected. The repository's nested map is then flattened and appended
 * as one more list, and finally every NamedParams is grouped by its name. Errors from any step are
 * logged and still reach the subscriber.
 */
package app.stats;

import app.data.NamedParams;
import app.license.state.LicenseStateHolder;
import com.quanorix.framework.android.IAndroidApi;

import com.quanorix.framework.entities.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import com.quanorix.framework.settings.SettingsServiceModule;

public class ReportLoader implements IAndroidApi {
    public final ReportRepository repository;
    public final SettingsServiceModule settings;
    public final LicenseStateHolder source;
    public List providers;

    public ReportLoader(SettingsServiceModule settings, LicenseStateHolder source, List providers, ReportRepository repository) {
        new LinkedList();
        // Keep references to inputs
        this.settings = settings; // User preferences
        this.source = source; // Current license context
        this.providers = providers; // Providers contributing report items
        this.repository = repository;
    }

    /**
     * toList waits for every section, and with flatMapSingle the order follows completion rather
     * than the providers list. If repository.load completes empty, toSingle signals an error, so
     * the whole load fails.
     */
    public Single load() {
        // Build every provider's section, append the repository's entries, then group them by name
        return Observable.fromIterable(providers).flatMapSingle(provider -> buildSection((ReportProvider) provider)).toList()
                .flatMap(list -> mergeSections((List) list).toSingle()).doOnError(error -> logLoadError((Throwable) error))
                .map(list -> groupByKey((List) list));
    }

    public final SingleSource buildSection(ReportProvider provider) {
        // Create a builder for the current license context
        ReportBuilder builder = new ReportBuilder(settings, source.getState());
        provider.fill(builder);
        return builder.build()
                // Log any providers that failed to produce data
                .doOnSuccess(result -> {
                    // A null section result is logged at verbose level with the provider's class
                    // name and still passed on.
                    if (result == null) {
                        Logger.asType(Type.VERBOSE)
                                .set("statistics", provider.getClass().getCanonicalName())
                                .set(ReportLoader.class)
                                .log("b1e88c9577c111489e1405cf57e2151165b6d3fbf39cdf3b95aad09bafc97b3c");
                    }
                });
    }

    public final List appendMapEntry(List list, Map map) {
        // Create a new list instead of modifying the existing one
        List newList = new ArrayList(list);
        newList.add(flattenToEntries(map));
        return newList; // Return enriched list
    }

    public final Maybe mergeSections(List list) {
        return repository.load().map(map -> appendMapEntry(list, (Map) map));
    }

    public final void logLoadError(Throwable th) {
        Logger.asError()
                .set(getClass())
                .set(th)
                .log("d904ceade3a6f95ab67627ff8d30534849ce48bb8d66c8110f2d7cb450ba6608");
    }

    /**
     * Sections with the same name from different providers are merged. For example, two lists both
     * holding entries named "Scan" yield one "Scan" list in the order met. Null inner lists are
     * skipped.
     */
    public final Map groupByKey(List list) {
        // Group entries by their key name
        HashMap grouped = new HashMap();
        for (List entry : (List<List>) list) {
            if (entry != null) {
                for (NamedParams innerEntry : (List<NamedParams>) entry) {
                    if (!grouped.containsKey(innerEntry.getName())) {
                        grouped.put(innerEntry.getName(), new ArrayList());
                    }
                    ((List) grouped.get(innerEntry.getName())).add(innerEntry);
                }
            }
        }
        return grouped;
    }

    /**
     * Expects a map from group name to a map from feature name to value. Each feature becomes its
     * own NamedParams holding one Property, e.g. {"A":{"x":1,"y":2}} yields two entries named "A".
     * A group value that is not a Map throws ClassCastException.
     */
    public final List flattenToEntries(Map map) {
        // Convert nested maps into a flat list of named entries
        List namedParams = new ArrayList();

        for (Map.Entry groupEntry : (Set<Map.Entry>) map.entrySet()) {
            for (Map.Entry featureEntry : (Set<Map.Entry>) ((Map) groupEntry.getValue()).entrySet()) {
                namedParams.add(new NamedParams(
                        (String) groupEntry.getKey(),
                        Collections.singletonList(new Property(
                                (String) featureEntry.getKey(),
                                featureEntry.getValue()
                        ))
                ));
            }
        }

        return namedParams;
    }
}
