/*
 * Result for a risky source that pairs a risk value with its category and is serialized under a
 * fixed name so decoders can tell it from the other outcomes.
 */
package app.riskcheck.result

import app.risk.Risk
import com.quanorix.feature.antiphishing.domain.riskmodel.RiskCategory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.feature.antiphishing.domain.shared.RiskResolutionResult.Risky")
public data class Risky(
    val risk: Risk,
    val category: RiskCategory
): RiskResolution
