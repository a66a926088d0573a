/*
 * Launches the mandatory account promotion on a background coroutine in the caller's scope as a
 * task named "promote.sync". The promoter call is wrapped in safely, and the task is handed to
 * retry.
 */
package activation2

import app.continuation.TaskName
import app.feature.ActivationListener
import app.flow8.safely
import app.tasks.Resolver
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.MandatoryAccountPromoter
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the account promotion as a named background task with retries.
 */
class PromoteSyncAction(
    private val syncUseCase: MandatoryAccountPromoter,
    private val taskRunner: Resolver,
) : ActivationListener {
    override fun activate(scope: CoroutineScope) {
        // activate does not wait for the promotion, because the task runs in a coroutine launched
        // in scope, which is also passed to execute.
        scope.launch {
            // retry gets a zero initial delay here, compared with 15 minutes in
            // ActivationRetryAction, and the same six-hour maximum delay.
            taskRunner.execute(
                TaskName.of("promote.sync"),
                scope,
            ) {
                safely {
                    syncUseCase.promoteMandatoryAccount()
                }
            }.retry(
                initialDelay = 0.minutes,
                maxDelay = 6.hours,
                context = { it() },
            )
        }
    }
}
