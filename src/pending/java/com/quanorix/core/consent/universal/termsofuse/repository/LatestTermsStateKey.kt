package com.quanorix.core.consent.universal.termsofuse.repository

import app.consent2.LocalTermsInteractionData
import datastore.DataStoreKey

/**
 * Internal, so only code in this module can read or write this key.
 */
internal object LatestTermsStateKey : DataStoreKey<LocalTermsInteractionData>(
    defaultValue = LocalTermsInteractionData(),
    serializer = LocalTermsInteractionData.serializer()
)
