/*
 * Declares a datastore key for LocalTermsInteractionData that falls back to a freshly constructed
 * instance when nothing is stored.
 */
package com.quanorix.core.consent.universal.termsofuse.repository

import app.consent2.LocalTermsInteractionData
import datastore.DataStoreKey

internal object AcceptedTermsStateKey : DataStoreKey<LocalTermsInteractionData>(
    defaultValue = LocalTermsInteractionData(),
    serializer = LocalTermsInteractionData.serializer()
)
