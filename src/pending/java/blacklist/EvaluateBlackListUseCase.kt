/*
 * Turns a link's blacklist verdict into a risk indicator. The evaluator reads the link data and
 * asks BlackListSource for the link's category. It then picks the risk score for that category
 * from the evaluator config and pairs it with a matching RiskCategory. The result carries
 * serializable metrics holding the raw category. It runs only when the config enables the
 * blacklist evaluator.
 */
package blacklist

import app.blacklist.BlackListCategory
import app.risk.LinkHolder
import app.risk.LinkSource
import app.risk.Risk
import app.risk.RiskIndicator
import com.quanorix.feature.antiphishing.domain.riskmodel.RiskCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import riskmodel.config.EvaluatorConfigs

class EvaluateBlackListUseCase(
    private val source: BlackListSource,
) : AbstractRiskEvaluator() {
    override suspend fun isApplicable(
        config: EvaluatorConfigs
    ): Boolean = config.blackListEvaluator.enabled

    /**
     * The cast assumes every link passed in is a LinkSource; any other LinkHolder fails here with
     * a ClassCastException.
     */
    override suspend fun createResult(
        link: LinkHolder,
        config: EvaluatorConfigs
    ): RiskIndicator = evaluateBlackList(link as LinkSource, config)

    @Suppress("NestedBlockDepth")
    private suspend fun evaluateBlackList(
        link: LinkSource,
        config: EvaluatorConfigs
    ): RiskIndicator {
        val linkData = link.getLinkData()
        // This one lookup decides both the risk score and the risk category below.
        val data = source.getBlackListData(linkData)
        // This match covers every BlackListCategory, so a new category must be mapped here and in
        // toRiskCategory.
        val risk = when (data.category) {
            // Scores come from config, so a PHISHING verdict, for example, yields whatever
            // blackListEvaluator.phishing holds.
            BlackListCategory.CLEAN -> config.blackListEvaluator.clean
            BlackListCategory.PHISHING -> config.blackListEvaluator.phishing
            BlackListCategory.SCAM -> config.blackListEvaluator.scam
            BlackListCategory.MALWARE -> config.blackListEvaluator.malware
            // An unresolved lookup always gets the minimum risk instead of a configured value.
            BlackListCategory.UNRESOLVED -> Risk.MinValue
        }
        val riskCategory = toRiskCategory(data.category)
        return RiskIndicator(
            risk = risk,
            link = link.getLinkData(),
            evaluatorId = "black_list_evaluator",
            riskCategory = riskCategory,
            metrics = BlackListEvaluatorMetrics(
                blackListCategory = data.category
            ),

        )
    }

    /**
     * The fixed SerialName keeps the serialized type tag the same even if this class moves or is
     * renamed.
     */
    @Serializable
    @SerialName("com.quanorix.feature.antiphishing.domain.riskmodel.usecase.EvaluateBlackListUseCase.BlackListEvaluatorMetrics")
    private data class BlackListEvaluatorMetrics(
        val blackListCategory: BlackListCategory
    ) : EvaluatorMetrics


    /**
     * Each BlackListCategory maps to the RiskCategory of the same name, except CLEAN.
     */
    internal fun toRiskCategory(category: BlackListCategory): RiskCategory {
        return when (category) {
            // A clean verdict has no risk category of its own, so it maps to UNDEFINED.
            BlackListCategory.CLEAN -> RiskCategory.UNDEFINED
            BlackListCategory.MALWARE -> RiskCategory.MALWARE
            BlackListCategory.PHISHING -> RiskCategory.PHISHING
            BlackListCategory.SCAM -> RiskCategory.SCAM
            BlackListCategory.UNRESOLVED -> RiskCategory.UNRESOLVED
        }
    }
}
