/*
 * Groups the settings of three evaluators, one nested config for each.
 */
package riskmodel.config

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to each nested config's defaults.
 */
@Serializable
data class EvaluatorConfigs(
  val smsEvaluator: SmsEvaluatorConfig = SmsEvaluatorConfig(),
  val blackListEvaluator: BlackListEvaluatorConfig = BlackListEvaluatorConfig(),
  val zveloEvaluator: ZveloEvaluatorConfig = ZveloEvaluatorConfig(),
)
