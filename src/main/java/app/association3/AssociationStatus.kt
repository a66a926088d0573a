/*
 * Models whether the app is linked to a seat, as a serializable sealed hierarchy: one unassociated
 * state and three associated variants that differ in what identity they carry. The associated
 * variants expose their wrapped seat and device values as plain strings through the Associated
 * interface. The helper methods on the root interface pick a result by matching on the variant, so
 * callers can read fields without casting.
 */
package app.association3

import app.credentials2.DeviceName
import app.credentials2.UserName
import ecp.entity.SeatId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each explicit SerialName becomes the polymorphic type discriminator, so renaming or moving a
 * class leaves encoded data readable, while changing a SerialName breaks decoding of stored
 * values.
 */
@Serializable
@SerialName("com.quanorix.feature.pelnero.domain.entity.AssociationStatus")
sealed interface AssociationStatus {

    @Serializable
    @SerialName("com.quanorix.feature.pelnero.domain.entity.AssociationStatus.Associated")
    sealed interface Associated : AssociationStatus {
        fun getSeatId(): String
        fun getDeviceName(): String
    }


    /**
     * Because deviceName has a default, encoded data without that field still decodes.
     */
    @Serializable
    @SerialName("com.quanorix.feature.pelnero.domain.entity.AssociationStatus.AssociatedAnonymously")
    data class AssociatedAnonymously(
        val seatId: SeatId,
        val deviceName: DeviceName = DeviceName("")
    ) : Associated {

        override fun getSeatId() = seatId.value
        override fun getDeviceName() = deviceName.value
    }

    @Serializable
    @SerialName("com.quanorix.feature.pelnero.domain.entity.AssociationStatus.AssociatedWithEmail")
    data class AssociatedWithEmail(
        val seatId: SeatId,
        val deviceName: DeviceName = DeviceName(""),
        val email: UserName
    ) : Associated {
        override fun getSeatId() = seatId.value
        override fun getDeviceName() = deviceName.value

        fun getEmail(): String = email.value
    }

    /**
     * This deviceName has no default, so it must be present when decoding this variant.
     */
    @Serializable
    @SerialName("com.quanorix.feature.pelnero.domain.entity.AssociationStatus.AssociatedWithAccount")
    data class AssociatedWithAccount(
        val seatId: SeatId,
        val deviceName: DeviceName,
        val userName: UserName
    ) : Associated {

        override fun getSeatId() = seatId.value
        override fun getDeviceName() = deviceName.value

        fun getUserName(): String = userName.value
    }

    @Serializable
    @SerialName("com.quanorix.feature.pelnero.domain.entity.AssociationStatus.NotAssociated")
    data object NotAssociated : AssociationStatus

    /**
     * This when lists both direct subtypes with no else, so adding a new direct subtype makes it
     * fail to compile until handled.
     */
    fun getSeatIdOrNull(): String? =
        when (this) {
            is Associated -> this.getSeatId()
            is NotAssociated -> null

        }

    /**
     * Unlike getSeatIdOrNull, NotAssociated throws IllegalStateException here instead of being mapped
     * to null.
     */
    fun getRequiredSeatId(): String? =
        when (this) {
            is NotAssociated -> error("App not associated, seatId not available")
            is Associated -> this.getSeatId()
        }
    fun getDeviceNameOrNull(): String? =
        when (this) {
            is Associated -> this.getDeviceName()
            is NotAssociated -> null
        }
    /**
     * Only AssociatedWithAccount matches, so AssociatedWithEmail returns null here even though its
     * email is also a UserName.
     */
    fun getUserNameOrNull(): String? =
        when (this) {
            is AssociatedWithAccount -> this.getUserName()
            else -> null
        }
}
