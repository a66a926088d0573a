package app.brilavex.events

import app.feature.ActivationListener
import client.ClientDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * An ActivationListener which, once active, collects all link scan events and forwards them to
 * the relevant client.
 */
class LinkScanEventBridge(
    private val channelSource: ClientDependencies
) : ActivationListener {

    sealed class LinkScanEvent

    // Internal event bus, extra buffer of 1 to avoid suspending.
    private val eventFlow = MutableSharedFlow<LinkScanEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * With no replay, events emitted before activation have no subscriber and are lost.
     */
    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // This never completes; forwarding stops only when scope is cancelled.
            eventFlow.collect {
                channelSource.emit(it)
            }
        }
    }

    override fun deactivate() {
        super.deactivate()
    }
}
