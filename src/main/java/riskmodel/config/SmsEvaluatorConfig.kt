package riskmodel.config

import app.risk.Risk
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Some JSON keys differ from the property names. Missing keys leave the evaluator disabled, with
 * every risk at Risk.MinValue.
 */
@Serializable
data class SmsEvaluatorConfig(
    val isEnabled: Boolean = false,
    val checkSafeCountries: Boolean = true,
    val contactsNumberRisk: Risk = Risk.MinValue,
    @SerialName("safeNumberRisk")
    val safeCountryRisk: Risk = Risk.MinValue,
    @SerialName("domesticRisk")
    val domesticNumberRisk: Risk = Risk.MinValue,
    @SerialName("continentRisk")
    val continentalNumberRisk: Risk = Risk.MinValue,
    @SerialName("thirdCountryRisk")
    val thirdCountryNumberRisk: Risk = Risk.MinValue,
)
