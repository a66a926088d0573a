/*
 * Holds the provide methods that the factories in this package call through the single INSTANCE: a
 * StateService wrapping a ResultProvider, an empty CacheHolder set, and a FeatureFlag.
 */
package app.di.providers3;

import app.state.StateService;
import app.feature.model.CacheHolder;
import kotlin.collections.SetsKt;
import flags.FeatureFlag;
import java.util.Optional;
import java.util.Set;
import http.result.ResultProvider;

public final class ProvidersModule {
    public static final ProvidersModule INSTANCE = new ProvidersModule();

    public StateService provideService(ResultProvider resultProvider) {
        return new StateService(resultProvider);
    }

    public Set<CacheHolder> emptySet() {
        return SetsKt.emptySet();
    }

    public FeatureFlag provideFeatureFlag(Optional<Boolean> optional) {
        // Optional.empty() gives new FeatureFlag(false).
        Boolean runningUnderDevVariant = optional.orElse(false);
        return new FeatureFlag(runningUnderDevVariant);
    }
}
