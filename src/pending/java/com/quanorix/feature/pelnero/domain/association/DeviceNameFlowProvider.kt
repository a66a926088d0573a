package com.quanorix.feature.pelnero.domain.association

import app.credentials2.Response
import app.flow2.FlowHelper
import kotlinx.coroutines.flow.map
import app.flow4.i_2

class DeviceNameFlowProvider(
    private val settingsStore: FlowHelper
) {
    /**
     * Emits null while no name is pending, otherwise the name wrapped in Response.
     */
    fun observeDeviceName() = i_2.q(
        settingsStore.observeItems(DeviceNameToSyncKey)
            .map { encodedName ->
                encodedName?.let { Response(it) }
            }
    )
}
