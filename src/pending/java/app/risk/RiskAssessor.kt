/*
 * Maps one evaluator run for a link holder to a resolution, checking in order so that an
 * UNRESOLVED category wins over any risk value.
 */
package app.risk

import app.riskcheck.result.RiskResolution
import app.riskcheck.result.Clean
import app.riskcheck.result.Risky
import app.riskcheck.result.Unresolved
import app.riskcheck.result.RiskResolver
import com.quanorix.feature.antiphishing.domain.riskmodel.RiskCategory

internal class RiskAssessor(private val evaluator: RiskEvaluator) : RiskResolver {

    override suspend fun evaluate(linkHolder: LinkHolder): RiskResolution =
        evaluator.evaluate(linkHolder).let { result ->
            when {
                result.riskCategory == RiskCategory.UNRESOLVED ->
                    Unresolved

                // Significant means at least 1 or at most -1, so a summed risk of 0.5 gives Clean.
                !result.finalRisk.isSignificant() ->
                    Clean

                // A significant risk without a category still counts as Clean.
                result.riskCategory == RiskCategory.UNDEFINED ->
                    Clean

                else ->
                    Risky(result.finalRisk, result.riskCategory)
            }
        }
}
