package com.quanorix.feature.pelnero.domain.activation.esethub.usecase

import app.continuation.ContinuationToken
import datastore.PreferenceKey
import storage.ContinuationTokenDefaults

/**
 * Preference key holding the continuation token of a pending activation; defaults to "n/a".
 */
internal object PendingActivationWithContinuationTokenKey : PreferenceKey<ContinuationToken>(
    ContinuationToken("n/a"),
    ContinuationToken.serializer(),
    ContinuationTokenDefaults
)
