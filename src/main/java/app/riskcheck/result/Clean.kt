/*
 * Singleton result for a source judged clean, serialized under a fixed name, with an undefined
 * category as its default.
 */
package app.riskcheck.result

import com.quanorix.feature.antiphishing.domain.riskmodel.RiskCategory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.feature.antiphishing.domain.shared.RiskResolutionResult.Clean")
object Clean: RiskResolution {
    public val defaultCategory: RiskCategory = RiskCategory.UNDEFINED
}
