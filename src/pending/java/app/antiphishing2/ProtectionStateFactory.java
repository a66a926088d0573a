/*
 * Dagger factory that assembles a UrlVerdictController from twelve injected dependencies, among
 * them protection settings, browser lookup, the extractor manager, the provider state holder and
 * an optional risk check evaluator. get pulls every provider and passes the results by position to
 * newInstance, which calls the controller's constructor in the same order. The Singleton scope
 * metadata is for the component; the factory itself builds a new controller on each get.
 */
package app.antiphishing2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.riskcheck.result.RiskCheckResult;
import app.activitylog.ActivityLogRecorder;
import app.browser4.BrowserLookup;
import app.browser5.ExtractorManager;
import app.browser5.ProviderStateHolder;
import app.category.ItemCounter;
import app.dependency.FeatureDependency;
import app.payload.di.UrlResolver;
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository;

import java.util.Optional;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ProtectionStateFactory implements Factory<UrlVerdictController> {

    /**
     * Each provider field matches the constructor parameter in the same position. The fields are
     * raw Provider, so the element type is checked only by the casts in get, which throw
     * ClassCastException on a mismatch.
     */
    public final Provider settingsProvider;

    public final Provider settingsRepositoryProvider;

    public final Provider extractorManagerProvider;

    public final Provider stateHolderProvider;

    public final Provider urlResolverProvider;

    public final Provider browserLookupProvider;

    public final Provider activityLogRecorderProvider;

    public final Provider itemCounterProvider;

    public final Provider antiphishingControllerProvider;

    public final Provider dependencyProvider;

    /**
     * Supplies an Optional, so the evaluator may be absent. Its element type is Object, and the
     * controller receives the raw Optional.
     */
    public final Provider riskCheckEvaluatorProvider;

    public final Provider riskCheckResultProvider;

    /**
     * Only stores the providers, so no dependency is resolved until get is called.
     */
    public ProtectionStateFactory(Provider<ProtectionSettings> settingsProvider,
                                  Provider<AntiphishingSettingsRepository> settingsRepositoryProvider,
                                  Provider<ExtractorManager> extractorManagerProvider,
                                  Provider<ProviderStateHolder> stateHolderProvider,
                                  Provider<UrlResolver> urlResolverProvider,
                                  Provider<BrowserLookup> browserLookupProvider,
                                  Provider<ActivityLogRecorder> activityLogRecorderProvider,
                                  Provider<ItemCounter> itemCounterProvider,
                                  Provider<AntiphishingController> antiphishingControllerProvider,
                                  Provider<FeatureDependency> dependencyProvider,
                                  Provider<Optional<Object>> riskCheckEvaluatorProvider,
                                  Provider<RiskCheckResult> riskCheckResultProvider) {
        this.settingsProvider = settingsProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.extractorManagerProvider = extractorManagerProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.urlResolverProvider = urlResolverProvider;
        this.browserLookupProvider = browserLookupProvider;
        this.activityLogRecorderProvider = activityLogRecorderProvider;
        this.itemCounterProvider = itemCounterProvider;
        this.antiphishingControllerProvider = antiphishingControllerProvider;
        this.dependencyProvider = dependencyProvider;
        this.riskCheckEvaluatorProvider = riskCheckEvaluatorProvider;
        this.riskCheckResultProvider = riskCheckResultProvider;
    }

    /**
     * All twelve providers are called on every invocation, in field order, and an exception from
     * any of them aborts the whole construction. Because every parameter has a distinct type, a
     * misordered argument in newInstance fails to compile rather than passing the wrong
     * dependency.
     */
    @Override
    public UrlVerdictController get() {
        return newInstance((ProtectionSettings) settingsProvider.get(), (AntiphishingSettingsRepository) settingsRepositoryProvider.get(), (ExtractorManager) extractorManagerProvider.get(), (ProviderStateHolder) stateHolderProvider.get(), (UrlResolver) urlResolverProvider.get(), (BrowserLookup) browserLookupProvider.get(), (ActivityLogRecorder) activityLogRecorderProvider.get(), (ItemCounter) itemCounterProvider.get(), (AntiphishingController) antiphishingControllerProvider.get(), (FeatureDependency) dependencyProvider.get(), (Optional) riskCheckEvaluatorProvider.get(), (RiskCheckResult) riskCheckResultProvider.get());
    }

    /**
     * Static creator for wiring code; it is the same as calling the constructor.
     */
    public static ProtectionStateFactory create(Provider<ProtectionSettings> settingsProvider, Provider<AntiphishingSettingsRepository> settingsRepositoryProvider, Provider<ExtractorManager> extractorManagerProvider, Provider<ProviderStateHolder> stateHolderProvider, Provider<UrlResolver> urlResolverProvider, Provider<BrowserLookup> browserLookupProvider, Provider<ActivityLogRecorder> activityLogRecorderProvider, Provider<ItemCounter> itemCounterProvider, Provider<AntiphishingController> antiphishingControllerProvider, Provider<FeatureDependency> dependencyProvider, Provider<Optional<Object>> riskCheckEvaluatorProvider, Provider<RiskCheckResult> riskCheckResultProvider) {
        return new ProtectionStateFactory(settingsProvider, settingsRepositoryProvider, extractorManagerProvider, stateHolderProvider, urlResolverProvider, browserLookupProvider, activityLogRecorderProvider, itemCounterProvider, antiphishingControllerProvider, dependencyProvider, riskCheckEvaluatorProvider, riskCheckResultProvider);
    }

    /**
     * Direct construction path that needs no providers and does no checks of its own before the
     * controller's constructor runs.
     */
    public static UrlVerdictController newInstance(ProtectionSettings settings, AntiphishingSettingsRepository settingsRepository, ExtractorManager extractorManager, ProviderStateHolder stateHolder, UrlResolver urlResolver, BrowserLookup browserLookup, ActivityLogRecorder activityLogRecorder, ItemCounter itemCounter, AntiphishingController antiphishingController, FeatureDependency dependency, Optional riskCheckEvaluator, RiskCheckResult riskCheckResult) {
        return new UrlVerdictController(settings, settingsRepository, extractorManager, stateHolder, urlResolver, browserLookup, activityLogRecorder, itemCounter, antiphishingController, dependency, riskCheckEvaluator, riskCheckResult);
    }
}
