package com.quanorix.core.consent.universal.implementation

import datastore.DataStoreKey
import ov0.i_2

/**
 * As a data object, it prints as its plain name.
 */
internal data object AnonymousUserAnalyticsConsentKey : DataStoreKey<Boolean>(false, i_2)
