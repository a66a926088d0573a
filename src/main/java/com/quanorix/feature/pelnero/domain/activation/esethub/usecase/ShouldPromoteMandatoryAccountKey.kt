package com.quanorix.feature.pelnero.domain.activation.esethub.usecase

import com.quanorix.core.datastore.universal.entity.AppStateKey
import kotlinx.serialization.builtins.serializer

/**
 * Preference key flagging whether the mandatory account should be promoted; defaults to false.
 */
internal object ShouldPromoteMandatoryAccountKey : AppStateKey<Boolean>(
    false,
    Boolean.serializer(),
)
