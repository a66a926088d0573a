/*
 * Builds ProductCodes from per-level config delays and periods, with the first entry of the
 * combined flow's first emission overriding the delays; a configured zero counts as unset and
 * yields null.
 */
package app.sync4

import app.common.AppConfig
import app.config6.LicenseType
import app.features.FeatureConfigDefaults
import app.license2.DealCode
import app.license2.ProductCode
import app.license2.ProductCodes
import flows.CombinedFlowProvider
import kotlinx.coroutines.flow.first

class LimitsLoader(
    private val limits: FeatureConfigDefaults,
    private val source: CombinedFlowProvider
) : AppConfig {
    override suspend fun load(): ProductCodes {
        // Suspends for the first emission only; an empty list gives a null deal.
        val deal = source.combine().first().firstOrNull()
        var preferredDelay = limits.getDelayForLevel(LicenseType.PREMIUM).takeIf { it != 0L }
        val issueDelay = limits.getDelayForLevel(LicenseType.FREE).takeIf { it != 0L }
        val preferredInterval = ProductCode(limits.getPeriodForLevel(LicenseType.PREMIUM))
        // A stored entry's value takes precedence over both configured delays
        deal?.let { preferredDelay = it.dealValue }

        // With no deal, premium delay 0 and free delay 30, priceQuery is null and activationLimit
        // is DealCode(30).
        return ProductCodes(
            pollDelay = preferredInterval,
            priceQuery = preferredDelay?.let(::DealCode),
            refreshInterval = limits.getPeriodForLevel(LicenseType.FREE).takeIf { it != 0L }
                ?.let(::ProductCode),
            activationLimit = deal?.dealValue?.let(::DealCode) ?: issueDelay?.let(::DealCode)
        )
    }
}
