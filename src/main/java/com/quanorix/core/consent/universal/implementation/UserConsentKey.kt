package com.quanorix.core.consent.universal.implementation

import datastore.DataStoreKey
import kotlinx.serialization.builtins.serializer

/**
 * Same false and Boolean.serializer() arguments as the three per-purpose consent keys.
 */
internal data object UserConsentKey : DataStoreKey<Boolean>(false, Boolean.serializer())
