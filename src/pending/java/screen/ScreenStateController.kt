/*
 * On activation, watches screen-on events and runs the transform only when at least SKIP_EVENTS of
 * them arrive within the debounce timeout. A counter shared by onEach, debounce and collect counts
 * events since the last emission.
 */
package screen

import net.alvotec.Transformer2
import app.feature.ActivationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import power.state.BatteryTempSource
import power.state.ScreenEvent
import kotlin.time.Duration.Companion.seconds

internal class ScreenStateController(
    private val screenState: Transformer2,
    private val scope: BatteryTempSource,
) : ActivationListener {

    override fun activate(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            var skippedEvents = 0

            scope
                .getUpdates()
                .filter { it == ScreenEvent.SCREEN_ON }
                .onEach { skippedEvents += 1 }
                // Below the threshold the event waits for the timeout; once reached it passes at once
                .debounce {
                    when {
                        skippedEvents < SKIP_EVENTS -> screenOnDebounceTimeout
                        else -> 0.seconds
                    }
                }
                .collect {
                    // For example, a lone screen-on is emitted after the timeout with a count of
                    // 1, so nothing runs. A second one within the timeout makes the count 2, which
                    // passes at once and triggers the transform.
                    if (skippedEvents >= SKIP_EVENTS) {
                        // The transform is launched as a child coroutine so it does not hold up
                        // collection of later events.
                        launch {
                            screenState.transform()
                        }
                    }

                    skippedEvents = 0
                }
        }
    }

    companion object {
        private const val SKIP_EVENTS = 2
    }
}
