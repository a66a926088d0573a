/*
 * Root risk model config; telemetry and evaluators both fall back to defaults when absent.
 */
package riskmodel.config

import kotlinx.serialization.Serializable

@Serializable
data class RiskModelConfig2(
  val telemetry: TelemetryConfig = TelemetryConfig(),
  val evaluators: EvaluatorConfigs = EvaluatorConfigs(),
)
