/*
 * Dagger factory that assembles a RiskEvaluator from five injected dependencies: a
 * RiskModelProvider, a FlowSource, a map from KClass to lists of AbstractRiskEvaluator, a Logger2
 * and an a_2. Each get call resolves all five providers and builds a new evaluator through
 * newInstance, which callers can also use directly.
 */
package app.risk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;
import java.util.Map;

import blacklist.AbstractRiskEvaluator;
import app.licensing.logging.Logger2;
import app.flow7.FlowSource;
import bu0.a_2;
import kotlin.reflect.KClass;
import riskmodel.config.RiskModelProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScanResultFactory implements Factory<RiskEvaluator> {
    public final Provider<a_2> configProvider;
    public final Provider<Map<KClass, List<AbstractRiskEvaluator>>> metricsProvider;
    public final Provider<Logger2> ratingsProvider;
    public final Provider<RiskModelProvider> scannerProvider;
    public final Provider<FlowSource> sourceProvider;

    /**
     * Parameters map by position: provider to scannerProvider, provider2 to sourceProvider,
     * provider3 to metricsProvider, provider4 to ratingsProvider and provider5 to configProvider.
     */
    public ScanResultFactory(Provider<RiskModelProvider> provider, Provider<FlowSource> provider2, Provider<Map<KClass, List<AbstractRiskEvaluator>>> provider3, Provider<Logger2> provider4, Provider<a_2> provider5) {
        this.scannerProvider = provider;
        this.sourceProvider = provider2;
        this.metricsProvider = provider3;
        this.ratingsProvider = provider4;
        this.configProvider = provider5;
    }

    @Override
    public RiskEvaluator get() {
        // Providers are resolved left to right, scannerProvider first and then source, metrics,
        // ratings and config, which matches newInstance's parameter order.
        RiskModelProvider riskModelProvider = this.scannerProvider.get();
        return newInstance(riskModelProvider, this.sourceProvider.get(), this.metricsProvider.get(), this.ratingsProvider.get(), this.configProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the providers in the same order.
     */
    public static ScanResultFactory create(Provider<RiskModelProvider> provider, Provider<FlowSource> provider2, Provider<Map<KClass, List<AbstractRiskEvaluator>>> provider3, Provider<Logger2> provider4, Provider<a_2> provider5) {
        return new ScanResultFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static RiskEvaluator newInstance(RiskModelProvider riskModelProvider, FlowSource flowSource, Map<KClass, List<AbstractRiskEvaluator>> map, Logger2 logger2, a_2 clock2) {
        return new RiskEvaluator(riskModelProvider, flowSource, map, logger2, clock2);
    }
}
