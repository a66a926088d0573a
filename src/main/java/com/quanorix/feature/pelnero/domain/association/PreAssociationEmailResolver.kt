/*
 * Resolves the user name tied to the device. A non-null value from PreAssociationEmailKey wins.
 * Only when that is null is the association status fetched, and then its account user name or
 * email is returned.
 */
package com.quanorix.feature.pelnero.domain.association

import app.association3.AssociationStatus
import app.association4.AssociationStatusReader
import app.credentials2.UserName
import app.flow2.FlowHelper

class PreAssociationEmailResolver(
    private val associationService: AssociationStatusReader,
    private val settingsStore: FlowHelper
) {
    suspend fun getPreAssociationEmail(): UserName? {
        // A non-null result from processAndStore skips the status fetch entirely. Anonymous or
        // missing association yields null.
        return settingsStore.processAndStore(PreAssociationEmailKey)
            ?: when (val status = associationService.fetchStatus() as AssociationStatus) {
                is AssociationStatus.AssociatedWithAccount -> status.userName
                is AssociationStatus.AssociatedWithEmail -> status.email
                is AssociationStatus.AssociatedAnonymously,
                is AssociationStatus.NotAssociated -> null
            }
    }
}
