/*
 * Base for risk evaluators, where evaluate runs createResult only after isApplicable passes, and
 * both receive just the evaluators part of the RiskModelConfig2.
 */
package blacklist

import app.risk.LinkHolder
import app.risk.RiskIndicator
import riskmodel.config.EvaluatorConfigs
import riskmodel.config.RiskModelConfig2

abstract class AbstractRiskEvaluator {

    abstract suspend fun isApplicable(config: EvaluatorConfigs): Boolean
    /**
     * This can itself return null, so a null from evaluate does not alone show that the evaluator
     * was inapplicable.
     */
    abstract suspend fun createResult(link: LinkHolder, config: EvaluatorConfigs): RiskIndicator?

    // Yields null when this evaluator does not apply to the given config.
    suspend fun evaluate(link: LinkHolder, config: RiskModelConfig2): RiskIndicator? {
        val applicable = isApplicable(config.evaluators)

        return if (applicable) {
            createResult(link, config.evaluators)
        } else {
            null
        }
    }
}
