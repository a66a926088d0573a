/*
 * Serializable sealed result of a license update: either no licence, or a loaded license marked
 * offline or not.
 */
package app.licensing.records

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable sealed interface LicenseUpdate {

    /**
     * Explicit serial names keep the stored type discriminator independent of Kotlin class names
     * and packages.
     */
    @Serializable @SerialName("com.quanorix.core.licensing.universal.entity.LicenseUpdate.NoLicence") data object NoLicence : LicenseUpdate

    @Serializable @SerialName("com.quanorix.core.licensing.universal.entity.LicenseUpdate.LicenseLoaded") data class LicenseLoaded(val license: License, val isOffline: Boolean) : LicenseUpdate

    companion object
}
