package com.quanorix.feature.pelnero.domain.activation.esethub.usecase

import datastore.PreferenceKey
import kotlinx.serialization.builtins.serializer

/**
 * Preference key flagging whether the mandatory account should be promoted; defaults to false.
 */
internal object ShouldPromoteMandatoryAccountKey : PreferenceKey<Boolean>(
    false,
    Boolean.serializer(),
)
