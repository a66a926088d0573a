/*
 * Boolean data-store key for the pending seat check flag; it reads true until something is stored.
 */
package com.quanorix.feature.pelnero.domain.association.recovery

import kotlinx.serialization.builtins.serializer
import datastore.DataStoreKey

internal object SeatIntegrityCheckedWithServerPendingKey : DataStoreKey<Boolean>(
    defaultValue = true,
    serializer = Boolean.serializer(),
)
