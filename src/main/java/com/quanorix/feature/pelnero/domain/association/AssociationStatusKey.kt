package com.quanorix.feature.pelnero.domain.association

import app.association3.AssociationStatus
import datastore.DataStoreKey

/**
 * The status is stored with its own generated serializer.
 */
object AssociationStatusKey : DataStoreKey<AssociationStatus>(
    // We assume that device is not associated by default
    defaultValue = AssociationStatus.NotAssociated,
    serializer = AssociationStatus.serializer()
)
