/*
 * Blacklist evaluator settings: an enable flag and one Risk per verdict.
 */
package riskmodel.config

import app.risk.Risk
import kotlinx.serialization.Serializable

/**
 * Defaults: clean gets minimum risk; malware, phishing and scam get maximum.
 */
@Serializable
data class BlackListEvaluatorConfig(
  val isEnabled: Boolean = true,
  val cleanRisk: Risk = Risk.MinValue,
  val malwareRisk: Risk = Risk.MaxValue,
  val phishingRisk: Risk = Risk.MaxValue,
  val scamRisk: Risk = Risk.MaxValue,
)
