package app.risk

import app.riskcheck.result.RiskResolution
import app.riskcheck.result.RiskResolutionClean
import app.riskcheck.result.RiskResolutionRisky
import app.riskcheck.result.RiskResolutionUnresolved
import app.riskcheck.result.RiskResolver
import com.quanorix.feature.antiphishing.domain.riskmodel.RiskCategory

internal class RiskAssessor(private val evaluator: RiskEvaluator) : RiskResolver {

    override suspend fun evaluate(linkHolder: LinkHolder): RiskResolution =
        evaluator.evaluate(linkHolder).let { result ->
            when {
                // Checked first, so an unresolved category wins even when the risk is significant.
                result.riskCategory == RiskCategory.UNRESOLVED ->
                    RiskResolutionUnresolved

                !result.finalRisk.isSignificant() ->
                    RiskResolutionClean

                // A significant risk without a known category is still reported as clean.
                result.riskCategory == RiskCategory.UNDEFINED ->
                    RiskResolutionClean

                else ->
                    RiskResolutionRisky(result.finalRisk, result.riskCategory)
            }
        }
}
