package com.quanorix.feature.antiphishing.domain.riskmodel.country

import datastore.DataStoreKey
import kotlinx.serialization.builtins.serializer

/**
 * Responsible for storing the timestamp of the last available list of country codes defined as safe.
 */
object SafeCountriesLastUpdateKey : DataStoreKey<Long>(
    0L,
    Long.serializer()
)
