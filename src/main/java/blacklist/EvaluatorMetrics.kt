/*
 * Sealed serializable root for evaluator metrics; subtypes serialize polymorphically under fixed
 * serial names.
 */
package blacklist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.feature.antiphishing.domain.riskmodel.usecase.EvaluatorMetrics")
sealed interface EvaluatorMetrics {
  companion object
}
