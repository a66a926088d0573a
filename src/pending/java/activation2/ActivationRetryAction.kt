/*
 * Starts activation on a background coroutine in the caller's scope as a task named
 * "activation.retry". The activator call is wrapped in safely, and the task is handed to retry
 * with a 15-minute initial delay and a six-hour maximum delay.
 */
package activation2

import app.activation3.ActivationFlow
import app.continuation.TaskName
import app.feature.ActivationListener
import app.flow8.safely
import app.tasks.Resolver
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs activation as a named background task with retries.
 */
class ActivationRetryAction(
    private val activator: ActivationFlow,
    private val taskRunner: Resolver,
) : ActivationListener {
    override fun activate(scope: CoroutineScope) {
        // activate returns at once, because the work runs in a coroutine launched in scope, and
        // that same scope is also passed to execute.
        scope.launch {
            taskRunner.execute(
                TaskName.of("activation.retry"),
                scope,
            ) {
                safely {
                    activator.activate()
                }
            }.retry(
                initialDelay = 15.minutes,
                maxDelay = 6.hours,
                context = { it() },
            )
        }
    }
}
