/*
 * Produces a flow that says whether a license request is eligible for the offering. It combines
 * the account result, the association status and the license info, then loads the license details
 * for the final check. When the feature flag is off, the flow is a constant false. A failed
 * details load is logged and counts as not eligible.
 */
package licensing

import accountdetails.LicenseDetails
import app.association4.AssociationStatusObserver
import app.association3.AssociationStatus
import com.quanorix.feature.pelnero.domain.details.usecase.LicenseDetailsLoader
import app.flow8.OperationException
import flags.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import app.license2.ProductCode
import licenseinfo.LicenseInfoProvider
import app.licensing.logging.Logger2
import request.LicenseRequest
import http.result.ResultProvider

class LicenseEligibilityChecker(
    private val account: ResultProvider,
    private val licenseUseCase: LicenseDetailsLoader,
    private val dispatcher: AssociationStatusObserver,
    private val timeSource: LicenseInfoProvider,
    private val featureFlags: FeatureFlags,
    private val logger: Logger2,
) {

    /**
     * The flag is read once per call, so the returned flow does not switch if the flag changes
     * later.
     */
    fun isOfferingEligible(request: LicenseRequest): Flow<Boolean> {
        if (featureFlags.isEnabled()) {
            // The flag is recomputed on each emission from any of the three flows, once all three
            // have emitted. The && chain short-circuits, so details load only when the result is
            // true, there is no account association and the type is supported.
            return combine(
                account.result,
                dispatcher.observeStatus(),
                timeSource.observeLicenseInfo(),
            ) { result, status, licenseSummary ->
                result &&
                    status !is AssociationStatus.AssociatedWithAccount &&
                    licenseSummary.licenseType.isSupported &&
                    try {
                        val licenseDetails = licenseUseCase.loadDetails(
                            publicId = licenseSummary.publicId,
                            sku = ProductCode(licenseSummary.originalProductCode),
                            request = request,
                        )
                        licenseDetails.subscriptionState == LicenseDetails.SubscriptionState.UNSPECIFIED &&
                            licenseDetails.features.contains(LicenseDetails.LicenseFeature.OFFERING_2023)
                    } catch (e: OperationException) {
                        logger.silentErrorPayload("Could not fetch license info") {
                            put("errorCode", e.errorCode)
                        }
                        false
                    }
            }
        } else {
            return flowOf(false)
        }
    }
}
