/*
 * Singleton result for a source whose risk could not be determined, serialized under a fixed name
 * with an unresolved category as default.
 */
package app.riskcheck.result

import com.quanorix.feature.antiphishing.domain.riskmodel.RiskCategory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.feature.antiphishing.domain.shared.RiskResolutionResult.Unresolved")
public data object Unresolved: RiskResolution {
    public val defaultCategory: RiskCategory = RiskCategory.UNRESOLVED
}
