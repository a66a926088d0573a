package riskmodel.config

import app.risk.Risk
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Some JSON keys differ from the property names. Missing keys leave the evaluator disabled, with
 * every risk at Risk.minValue.
 */
@Serializable
data class SmsEvaluatorConfig(
    val isEnabled: Boolean = false,
    val checkSafeCountries: Boolean = true,
    val contactsNumberRisk: Risk = Risk.minValue,
    @SerialName("safeNumberRisk")
    val safeCountryRisk: Risk = Risk.minValue,
    @SerialName("domesticRisk")
    val domesticNumberRisk: Risk = Risk.minValue,
    @SerialName("continentRisk")
    val continentalNumberRisk: Risk = Risk.minValue,
    @SerialName("thirdCountryRisk")
    val thirdCountryNumberRisk: Risk = Risk.minValue,
)
