package com.quanorix.core.consent.universal.termsofuse.repository

import app.consent2.LocalTermsInteractionData
import datastore.DataStoreKey

/**
 * Private, so only code in this file can read or write this key.
 */
private object LatestTermsStateKey : DataStoreKey<LocalTermsInteractionData>(
    defaultValue = LocalTermsInteractionData(),
    serializer = LocalTermsInteractionData.serializer()
)
