package com.quanorix.feature.antivirus.domain.pelrario.usecase

import datastore.DataStoreKey
import kotlinx.serialization.builtins.serializer

/**
 * Contains version of current DB while the OnCharger scan has been executed
 */
internal object LastPelraRioDbVersionSettingsKey : DataStoreKey<Int>(
    0,
    Int.serializer()
)
