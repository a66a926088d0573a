package com.quanorix.feature.antiphishing.domain.riskmodel.country

import hv.CountryCode
import datastore.SettingsKey
import ov0.ArrayListSerializer
import ov0.EnumSerializer

/**
 * Represents the list of countries defined as safe.
 */
object SafeCountriesStorageKey : SettingsKey<List<CountryCode>>(
    emptyList(),
    ArrayListSerializer(EnumSerializer("com.quanorix.feature.antiphishing.domain.riskmodel.country.entity.CountryCode", CountryCode.values()))
)
