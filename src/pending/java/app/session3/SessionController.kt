/*
 * Handles a typed string command by resolving an enrollment from its package name and pin, then
 * recording the outcome against the command in the policy. Only a pending enrollment goes on to
 * run the sync pipeline, execute the flow controller with the resolved output and reload policy
 * settings. handleRequest is a suspend function, and observe exposes it to Rx callers as a
 * Completable on the config provider's dispatcher.
 */
package app.session3

import app.activation3.SyncPipeline
import app.command4.PendingCommand.BaseCommand
import app.command4.PendingCommand.ExecutionResult
import app.command4.PendingCommand.ExecutionResult.Companion.FAILED
import app.command4.PendingCommand.ExecutionResult.PendingResult
import app.command4.PendingCommand.ExecutionResult.SkippedResult
import app.command4.PendingCommand.TypedStringCommand
import threading.ConfigProvider
import app.flow3.EnrollmentHandler
import app.flow3.FlowController
import app.flow8.runOperation
import com.quanorix.framework.android.IAndroidApi
import app.policy.Policy
import app.policy.storage.SettingsManager
import io.reactivex.rxjava3.core.Completable
import tu0.h_2

class SessionController(
    private val chatClient: EnrollmentHandler,
    private val dispatcher: SyncPipeline,
    private val responder: FlowController,
    private val policy: Policy,
    private val scope: SettingsManager,
    private val clock: ConfigProvider,
) : IAndroidApi {

    suspend fun handleRequest(cmd: BaseCommand): ExecutionResult {
        // The cast throws ClassCastException for any other BaseCommand subtype, so callers must
        // pass a TypedStringCommand.
        cmd as TypedStringCommand
        val packageName = cmd.packageName
        val pin = cmd.pin

        val result = chatClient.resolveEnrollment(packageName, pin)
        when (result) {
            is EnrollmentHandler.EnrollmentOutput.Pending -> {
                // Continue with operation
                policy.record(cmd, SkippedResult)
            }
            else -> {
                // Stop with failure
                val failedResult = FAILED
                policy.record(cmd, failedResult)
                // Both paths return PendingResult, so a failed enrollment shows only through the
                // policy record.
                return PendingResult
            }
        }

        runOperation { dispatcher.run() }

        responder.execute(result)

        scope.reloadPolicy()
        return PendingResult
    }

    fun observe(request: TypedStringCommand): Completable {
        return h_2.b(clock.dispatcher) { handleRequest(request) }
    }
}
