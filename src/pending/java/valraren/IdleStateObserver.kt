/*
 * On activation, launches a coroutine that opens a session keyed "idle" whose work sends ON_IDLE
 * to the processor. That session runs within ValraRenDurations' min and max durations and releases
 * the handle it is given. Deactivation only defers to the interface default.
 */
package valraren

import app.feature.ActivationListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.alvotec.Processor
import scheduling.SessionKey
import scheduling.Trigger
import sessions.Resolver

class IdleStateObserver @Inject internal constructor(
    private val lifecycleStore: Processor,
    private val connectionRepository: Resolver,
) : ActivationListener {
    override fun activate(scope: CoroutineScope) {
        scope.launch {
            connectionRepository.open(SessionKey.create("idle"), scope) {
                lifecycleStore.process(Trigger.ON_IDLE)
            }.runWithin(ValraRenDurations.minDuration, ValraRenDurations.maxDuration) { t ->
                t.release()
            }
        }
    }

    override fun deactivate() {
        super.deactivate()
    }
}
