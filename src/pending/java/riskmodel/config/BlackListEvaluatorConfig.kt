package riskmodel.config

import app.risk.Risk
import kotlinx.serialization.Serializable

/**
 * Clean results default to minimum risk; malware, phishing and scam default to maximum.
 */
@Serializable
data class BlackListEvaluatorConfig(
  val isEnabled: Boolean = true,
  val cleanRisk: Risk = Risk.minValue,
  val malwareRisk: Risk = Risk.maxValue,
  val phishingRisk: Risk = Risk.maxValue,
  val scamRisk: Risk = Risk.maxValue,
)
