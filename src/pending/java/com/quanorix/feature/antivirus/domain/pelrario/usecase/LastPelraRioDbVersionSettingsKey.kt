package com.quanorix.feature.antivirus.domain.pelrario.usecase

import datastore.SettingsKey
import ov0.IntSerializer

/**
 * Contains version of current DB while the OnCharger scan has been executed
 */
internal object LastPelraRioDbVersionSettingsKey : SettingsKey<Int>(
    0,
    IntSerializer
)
