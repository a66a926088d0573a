/*
 * Scores a link by Zvelo analysis: the analyzer's level picks the high, medium or low score from
 * configs.zveloEvaluator, and the analysis categories travel as metrics. It plugs into
 * AbstractRiskEvaluator through createResult, and isApplicable reports whether the Zvelo evaluator
 * is enabled.
 */
package blacklist

import app.risk.LinkSource
import app.risk.RiskIndicator
import continuation.Invocable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import riskmodel.config.EvaluatorConfigs
import zvelo.ZveloLevel

class EvaluateZveloUseCase(private val analyzer: Invocable) : AbstractRiskEvaluator<LinkSource>() {

  override suspend fun createResult(t: LinkSource, configs: EvaluatorConfigs): RiskIndicator? = evaluate(t, configs)

  override suspend fun isApplicable(configs: EvaluatorConfigs) = configs.zveloEvaluator.isEnabled

  suspend fun evaluate(linkSource: LinkSource, configs: EvaluatorConfigs): RiskIndicator? {
    val link = linkSource.link
    val zveloAnalysis = analyzer(link)
    // The when has no else branch, so every level must map to a score or it will not compile.
    val riskScore = when (zveloAnalysis.level) {
      ZveloLevel.HIGH -> configs.zveloEvaluator.highRiskScore
      ZveloLevel.MEDIUM -> configs.zveloEvaluator.mediumRiskScore
      ZveloLevel.LOW -> configs.zveloEvaluator.lowRiskScore
    }

    val metrics = ZveloEvaluatorMetrics(
      zveloCategories = zveloAnalysis.categories.map { it.name }
    )

    // Tagged "zvelo_evaluator"; this path never returns null despite the nullable type.
    return RiskIndicator(riskScore, linkSource.link, "zvelo_evaluator", metrics)
  }

  @Serializable
  @SerialName("com.quanorix.feature.antiphishing.domain.riskmodel.usecase.EvaluateZveloUseCase.ZveloEvaluatorMetrics")
  data class ZveloEvaluatorMetrics(val zveloCategories: List<String>) : EvaluatorMetrics
}
