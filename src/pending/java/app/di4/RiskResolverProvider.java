/*
 * Binds a RiskResolutionEvaluator as a RiskResolver by returning the given evaluator itself, so no
 * new object is created.
 */
package app.di4;

import app.riskcheck.result.RiskResolutionEvaluator;
import risk.RiskResolver;

public final class RiskResolverProvider {
    public final RiskResolver provideRiskResolver(RiskResolutionEvaluator childEvaluator) {
        return childEvaluator;
    }
}
