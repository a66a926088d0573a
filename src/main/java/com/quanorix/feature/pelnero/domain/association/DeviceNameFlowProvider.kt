package com.quanorix.feature.pelnero.domain.association

import app.credentials2.DeviceName
import app.flow2.FlowHelper
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

class DeviceNameFlowProvider(
    private val settingsStore: FlowHelper
) {
    /**
     * Emits null while no name is pending, otherwise the name wrapped in DeviceName.
     */
    fun observeDeviceName() = (
        settingsStore.observeItems(DeviceNameToSyncKey)
            .map { encodedName ->
                encodedName?.let { DeviceName(it) }
            }
    ).distinctUntilChanged()
}
