/*
 * Chooses a Risk for an SMS source by comparing the sender country from its lookup with the
 * receiver country from the source, and runs only when its config is enabled and contact reading
 * is granted. evaluateRisk checks its cases in order: a known sender, a receiver country of XX, a
 * configured safe country, then the relation from resolveRelation. Each case returns a risk taken
 * from the smsEvaluator config.
 */
package blacklist

import app.riskcheck.countries.ReceiverCountryLookup
import app.riskcheck.countries.SafeCountriesUseCase
import app.riskcheck.countries.SenderCountryLookup
import app.risk.AbstractRiskSource
import app.risk.LinkHolder
import app.risk.Risk
import kotlinx.serialization.Serializable
import permission.Permission
import permission.PermissionEngine
import permissionstatus.PermissionStatus
import riskmodel.config.EvaluatorConfigs
import riskmodel.country.CountryCode
import riskmodel.telemetry.CountryRelation
import telemetry.TelemetryReporter

class EvaluateSmsRiskUseCase(
    private val senderCountryLookup: SenderCountryLookup,
    private val receiverCountryLookup: ReceiverCountryLookup,
    private val telemetry: TelemetryReporter,
    private val protectionSettings: PermissionEngine,
    private val countryRelationResolver: SafeCountriesUseCase,
) : AbstractRiskEvaluator() {

    private val featureName: String = "sms_evaluator"

    override suspend fun isApplicable(configs: EvaluatorConfigs): Boolean {
        if (!configs.smsEvaluator.isEnabled) return false
        return protectionSettings.getStatus(Permission.Runtime.ReadContacts) == PermissionStatus.Granted
    }

    override suspend fun createResult(linkData: LinkHolder, configs: EvaluatorConfigs): Risk? {
        // linkData is not used, and the source is null. The known-sender check therefore never
        // matches, and the receiver country always comes from receiverCountryLookup.
        return evaluateRisk(source = null, configs = configs)
    }

    suspend fun evaluateRisk(
        source: AbstractRiskSource?,
        configs: EvaluatorConfigs,
    ): Risk? {
        val senderCountry = senderCountryLookup.getSenderCountry()
        val receiverCountry = lookupCountry(source)

        val smsConfig = configs.smsEvaluator
        // A sender that is already known gets its own risk, whatever the country
        if (source?.findKnownSender() != null) return smsConfig.knownSenderRisk
        // XX is handled before the safe-country check, so it is never passed to isSafeCountry.
        if (receiverCountry == CountryCode.XX) return Risk.unknownNumberRisk()
        // The safe-country case takes priority over the country relation, but only when
        // checkSafeCountries is set.
        if (smsConfig.checkSafeCountries &&
            countryRelationResolver.isSafeCountry(receiverCountry)
        ) {
            return smsConfig.safeCountryRisk
        }

        // For example, two different countries that share a continent give CONTINENTAL. A null
        // relation arises only when the sender country is XX.
        return when (resolveRelation(senderCountry, receiverCountry)) {
            CountryRelation.DOMESTIC -> smsConfig.domesticNumberRisk
            CountryRelation.CONTINENTAL -> smsConfig.continentalNumberRisk
            CountryRelation.THIRD_COUNTRY -> smsConfig.thirdCountryNumberRisk
            null -> Risk.unknownNumberRisk()
        }
    }

    /**
     * The checks run in order, so an XX sender returns null before equality is tested. Two equal
     * countries are DOMESTIC even though they also share a continent.
     */
    fun resolveRelation(country: CountryCode, otherCountry: CountryCode): CountryRelation? {
        if (country == CountryCode.XX) return null
        if (country == otherCountry) return CountryRelation.DOMESTIC
        if (country.continent == otherCountry.continent) return CountryRelation.CONTINENTAL
        return CountryRelation.THIRD_COUNTRY
    }

    // Falls back to the lookup when the source gives no known country
    private suspend fun lookupCountry(source: AbstractRiskSource?): CountryCode {
        // The lookup may itself return XX, which evaluateRisk then maps to the unknown-number
        // risk.
        val resolvedCountry = source?.getCountryCode() ?: CountryCode.XX
        if (resolvedCountry == CountryCode.XX) {
            return receiverCountryLookup.getReceiverCountry()
        }
        return resolvedCountry
    }

    @Serializable
    data class SmsEvaluatorMetrics(
        val receiverCountry: CountryCode,
        val senderCountry: CountryCode,
        val wasSenderKnown: Boolean = false,
        val wasSenderFromSafeCountry: Boolean = false,
        val countryRelation: CountryRelation? = null,
    ) : EvaluatorMetrics
}
