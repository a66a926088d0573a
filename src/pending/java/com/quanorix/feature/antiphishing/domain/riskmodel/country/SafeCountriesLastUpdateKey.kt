package com.quanorix.feature.antiphishing.domain.riskmodel.country

import datastore.SettingsKey
import ov0.LongSerializer

/**
 * Responsible for storing the timestamp of the last available list of country codes defined as safe.
 */
object SafeCountriesLastUpdateKey : SettingsKey<Long>(
    0L,
    LongSerializer
)
