package com.quanorix.core.consent.universal.implementation

import datastore.DataStoreKey
import ov0.i_2

/**
 * Same false and i_2 arguments as the three per-purpose consent keys.
 */
internal data object UserConsentKey : DataStoreKey<Boolean>(false, i_2)
