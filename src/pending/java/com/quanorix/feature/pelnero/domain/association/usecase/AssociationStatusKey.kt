package com.quanorix.feature.pelnero.domain.association.usecase

import unnamed.AssociationStatus
import unnamed.SerializableKey

/** Serializable key for the association status, with its default state as the initial value. */
object AssociationStatusKey : SerializableKey<AssociationStatus>(AssociationStatus.Default, AssociationStatus.serializer())
