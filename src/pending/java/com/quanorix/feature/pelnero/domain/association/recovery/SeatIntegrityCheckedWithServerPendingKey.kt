package com.quanorix.feature.pelnero.domain.association.recovery

import kotlinx.serialization.builtins.serializer
import storage.StorageKey

/**
 * Defaults to true, so the check counts as pending until false is stored.
 */
internal object SeatIntegrityCheckedWithServerPendingKey : StorageKey<Boolean>(
    defaultValue = true,
    serializer = Boolean.serializer(),
)
