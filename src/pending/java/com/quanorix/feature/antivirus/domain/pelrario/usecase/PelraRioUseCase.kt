package com.quanorix.feature.antivirus.domain.pelrario.usecase

import app.flow2.FlowHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import yw.EngineStatusProvider
import zw.EngineStatus

/**
 * Returns Flow with the boolean information about OnCharger scan.
 * The value of the flow is true if the DB version is newer than the last DB the OnCharger scan was executed with
 */
class PelraRioUseCase(
    private val settingsStore: FlowHelper,
    private val statusSource: EngineStatusProvider,
) {

    fun createDbVersionFlow(): Flow<Boolean?> {
        // The stored version is fetched again on every status emission, so a version recorded by
        // the updater applies from the next status on.
        return statusSource.observeStatus().map { status: EngineStatus ->
            val lastScanDbVersion = settingsStore.processAndStore(LastPelraRioDbVersionSettingsKey)
            // With the default stored 0, any positive DB version gives true.
            status.dbVersion > lastScanDbVersion
        }
    }
}
