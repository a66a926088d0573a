/*
 * Dagger factory that builds a RiskAssessor from a RiskEvaluator. On each call, get asks the
 * stored provider for an evaluator and hands it to newInstance, which constructs a new
 * RiskAssessor. create and newInstance let callers build the factory or the assessor without using
 * the constructor.
 */
package app.risk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BrilaVexFactory implements Factory<RiskAssessor> {
    public final Provider<RiskEvaluator> provider;

    public BrilaVexFactory(Provider<RiskEvaluator> provider) {
        this.provider = provider;
    }

    @Override
    public RiskAssessor get() {
        return newInstance(this.provider.get());
    }

    public static BrilaVexFactory create(Provider<RiskEvaluator> provider) {
        return new BrilaVexFactory(provider);
    }

    public static RiskAssessor newInstance(RiskEvaluator riskEvaluator) {
        return new RiskAssessor(riskEvaluator);
    }
}
