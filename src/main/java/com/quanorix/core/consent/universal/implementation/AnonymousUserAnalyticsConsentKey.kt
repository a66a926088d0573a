/*
 * Boolean DataStoreKey for anonymous-user analytics consent, built with false and
 * Boolean.serializer().
 */
package com.quanorix.core.consent.universal.implementation

import datastore.DataStoreKey
import kotlinx.serialization.builtins.serializer

internal data object AnonymousUserAnalyticsConsentKey : DataStoreKey<Boolean>(false, Boolean.serializer())
