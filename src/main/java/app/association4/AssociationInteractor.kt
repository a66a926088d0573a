/*
 * Checks, saves and then hands on an association status. associate checks the fields each
 * associated variant needs and writes the status under AssociationStatusKey through the flow
 * helper. Only then does it call the handler, so a status that fails the checks throws
 * IllegalArgumentException before anything is stored or handled.
 */
package app.association4

import app.association3.AssociationStatus
import com.quanorix.utilities.StringUtils
import app.flow2.FlowHelper
import com.quanorix.feature.pelnero.domain.association.AssociationHandler
import com.quanorix.feature.pelnero.domain.association.AssociationStatusKey

class AssociationInteractor(
    private val associationStore: FlowHelper,
    private val associationHandler: AssociationHandler,
) {

    /**
     * The handler is called only after storeWithValue returns, so it runs once the new status has
     * been written.
     */
    suspend fun associate(associationStatus: AssociationStatus) {
        validateAssociation(associationStatus)
        associationStore.storeWithValue(AssociationStatusKey, associationStatus)
        associationHandler.handle()
    }

    /**
     * Every associated variant needs a non-empty seat ID and device name, the account variant also
     * needs a user name, and the email variant also needs an email; NotAssociated passes
     * unchecked. The checks run in order, so a status with both seat ID and device name empty
     * throws the seat ID message.
     */
    private fun validateAssociation(associationStatus: AssociationStatus) {
        when (associationStatus) {
            is AssociationStatus.AssociatedAnonymously -> {
                if (StringUtils.isNullOrEmpty(associationStatus.seatId.value)) {
                    throw IllegalArgumentException("Seat ID must not be empty when associated anonymously.")
                }
                if (StringUtils.isNullOrEmpty(associationStatus.deviceName.value)) {
                    throw IllegalArgumentException("Device name must not be empty when associated anonymously.")
                }
            }
            is AssociationStatus.AssociatedWithAccount -> {
                if (StringUtils.isNullOrEmpty(associationStatus.seatId.value)) {
                    throw IllegalArgumentException("Seat ID must not be empty when associated with account.")
                }
                if (StringUtils.isNullOrEmpty(associationStatus.userName.value)) {
                    throw IllegalArgumentException("User name must not be empty when associated with account.")
                }
                if (StringUtils.isNullOrEmpty(associationStatus.deviceName.value)) {
                    throw IllegalArgumentException("Device name must not be empty when associated with account.")
                }
            }
            is AssociationStatus.AssociatedWithEmail -> {
                if (StringUtils.isNullOrEmpty(associationStatus.seatId.value)) {
                    throw IllegalArgumentException("Seat ID must not be empty when associated with email.")
                }
                if (StringUtils.isNullOrEmpty(associationStatus.email.value)) {
                    throw IllegalArgumentException("Email must not be empty when associated with email.")
                }
                if (StringUtils.isNullOrEmpty(associationStatus.deviceName.value)) {
                    throw IllegalArgumentException("Device name must not be empty when associated with email.")
                }
            }
            is AssociationStatus.NotAssociated -> {
                // No validation needed for non-associated users
            }
        }
    }

}
