/*
 * Serializable evaluator settings: an enable flag, off by default, and Risk values for malicious
 * (max), unknown (0.5) and safe (min) results.
 */
package riskmodel.config

import app.risk.Risk
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.feature.antiphishing.domain.riskmodel.config.ZveloEvaluatorConfig")
data class ZveloEvaluatorConfig(
    val isEnabled: Boolean = false,
    val maliciousRisk: Risk = Risk.MaxValue,
    val unknownRisk: Risk = Risk(0.5f),
    val safeRisk: Risk = Risk.MinValue
)
