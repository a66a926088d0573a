/*
 * Declares the data-store key for antiphishing preferences, defaulting to a freshly constructed
 * AntiphishingPreferences with its serializer.
 */
package com.quanorix.feature.antiphishing.domain.shared

import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettings.AntiphishingPreferences
import datastore.DataStoreKey

internal object AntiphishingPreferencesKey : DataStoreKey<AntiphishingPreferences>(
    AntiphishingPreferences(),
    AntiphishingPreferences.serializer(),
)
