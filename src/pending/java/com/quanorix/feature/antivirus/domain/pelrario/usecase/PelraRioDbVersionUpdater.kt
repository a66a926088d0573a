/*
 * Stores the engine's current database version under LastPelraRioDbVersionSettingsKey.
 */
package com.quanorix.feature.antivirus.domain.pelrario.usecase

import app.flow2.FlowHelper
import kotlinx.coroutines.flow.first
import yw.EngineStatusProvider

class PelraRioDbVersionUpdater(
    private val settingsStore: FlowHelper,
    private val statusSource: EngineStatusProvider,
) {

    suspend fun checkDbVersion() {
        // Only the first emitted status is used, so this suspends until the engine reports one.
        val currentDbVersion = statusSource.observeStatus().first().dbVersion
        settingsStore.storeWithValue(LastPelraRioDbVersionSettingsKey, currentDbVersion)
    }
}
