package com.quanorix.feature.pelnero.domain.association

import app.credentials2.Response
import app.flow2.FlowHelper
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

class DeviceNameFlowProvider(
    private val settingsStore: FlowHelper
) {
    /**
     * Emits null while no name is pending, otherwise the name wrapped in Response.
     */
    fun observeDeviceName() = (
        settingsStore.observeItems(DeviceNameToSyncKey)
            .map { encodedName ->
                encodedName?.let { Response(it) }
            }
    ).distinctUntilChanged()
}
