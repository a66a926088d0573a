/*
 * Supplies a RiskResolver by passing a RiskResolutionEvaluator to
 * RiskResolverProvider.provideRiskResolver, which returns that same evaluator as the resolver.
 * get() resolves the evaluator from argumentProvider on each call, so the resolver is whatever
 * instance that provider yields. The static provideRiskResolver throws a NullPointerException if
 * the result is null.
 */
package app.di4;

import app.riskcheck.result.RiskResolutionEvaluator;
import risk.RiskResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class RiskResolverFactory implements Factory<RiskResolver> {
  public final RiskResolverProvider module;

  // Its value is handed back as the resolver unchanged.
  public final Provider<RiskResolutionEvaluator> argumentProvider;

  public RiskResolverFactory(RiskResolverProvider module,
      Provider<RiskResolutionEvaluator> argumentProvider) {
    this.module = module;
    this.argumentProvider = argumentProvider;
  }

  @Override
  public RiskResolver get() {
    return provideRiskResolver(module, argumentProvider.get());
  }

  public static RiskResolverFactory create(RiskResolverProvider module,
      Provider<RiskResolutionEvaluator> argumentProvider) {
    return new RiskResolverFactory(module, argumentProvider);
  }

  public static RiskResolver provideRiskResolver(RiskResolverProvider module,
      RiskResolutionEvaluator childEvaluator) {
    return Preconditions.checkNotNullFromProvides(module.provideRiskResolver(childEvaluator));
  }
}
