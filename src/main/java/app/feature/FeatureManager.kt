package app.feature

import app.feature.model.ActivationState
import app.feature.model.CacheHolder
import com.quanorix.logger.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.supervisorScope

/**
 * `FeatureManager` allows application to pilot activation of target. It will ensure all features get activated according to their state
 * and will spawn new activation if feature encounter fatal error during activation, up to [maximumRetry] times.
 *
 * When requested active state is changed to `not-active` or `not-available`, the feature will cancel itself.
 *
 */
class FeatureManager(
    private val features: Set<CacheHolder>,
) {

    companion object Constants {
        const val maximumRetry: Int = 3

        fun retryDelay(): Duration = 1.seconds
    }

    private val activeScopes = mutableMapOf<CacheHolder, CoroutineScope>()
    private val featureNames = mutableMapOf<CacheHolder, String>()
    private val retryCounts = mutableMapOf<CacheHolder, Int>()

    fun startAll(parentScope: CoroutineScope) {
        parentScope.launch {
            // Because this is a supervisor scope, one feature's failed observer does not cancel
            // the others.
            supervisorScope {
                features.forEach { manager ->
                    observeAfterDelay(manager, this)
                }
            }
        }
    }

    private fun activate(manager: CacheHolder, scope: CoroutineScope) {
        if (activeScopes[manager] == null) {
            // we have to activate this manager
            val listener = manager.getListener().get()
            val featureName = requireNotNull(listener::class.qualifiedName)
            featureNames[manager] = featureName
            val parentScope = scope.coroutineContext
            // Child of the caller's job, so cancelling one feature leaves the caller running,
            // while cancelling the caller also cancels the feature.
            val job = Job(parentScope.job)
            val featureScope = parentScope + job
            val supervisedScope = CoroutineScope(featureScope)
            val managerScope = supervisedScope + ScopeSupportKt.createScope(manager, listener)
            // activation is called directly, not launched
            listener.activate(managerScope)
            // Recorded only after activate returns, so a listener that throws during activation
            // leaves no active entry behind.
            activeScopes[manager] = managerScope
        } else {
            // A second ACTIVE without a deactivation in between throws here, and the observer's
            // exception handler treats it like any other failure.
            error("Unexpected, feature already active:" + manager.getState())
        }
    }

    private fun dispatchState(state: ActivationState, manager: CacheHolder, scope: CoroutineScope) {
        val activeScope = activeScopes[manager]
        when (state) {
            ActivationState.ACTIVE -> activate(manager, scope)
            ActivationState.NOT_ACTIVE,
            ActivationState.NOT_AVAILABLE -> {
                if (activeScope != null) {
                    deactivate(activeScope, manager, "Feature deactivated")
                }
            }
        }
    }

    private fun deactivate(scope: CoroutineScope, manager: CacheHolder, reason: String) {
        // The entry is removed before cancelling, so anything reacting to the cancellation already
        // sees the feature as inactive.
        activeScopes.remove(manager)
        scope.cancel(reason)
        manager.getListener().get().deactivate()
    }

    // on failure, drops the active scope of that manager and schedules a new activation
    private fun createExceptionHandler(manager: CacheHolder, scope: CoroutineScope) =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                scope.launch {
                    val manager2 = activeScopes[manager]
                    if (manager2 != null) {
                        // removes old entry from map and cancel job
                        deactivate(manager2, manager, "Unhandled exception")
                    }
                    // entry removed, but, do we have max retry reach?
                    var retryCount = retryCounts[manager] ?: 0
                    // With maximumRetry = 3, failures one to three each schedule a restart, and
                    // the fourth gives up. The count is kept per manager.
                    if (retryCount < maximumRetry) {
                        // max retry count was not reached, activation will be restarted
                        Logger.error(FeatureManager::class.java, "Unhandled exception in target, will try recover", mapOf<String, Any>("target" to manager.resolveFeatureName()), exception)
                        retryCounts[manager] = ++retryCount
                        // wait a bit then restart
                        observeAfterDelay(manager, scope, retryDelay())
                    } else {
                        Logger.error(FeatureManager::class.java, "Max retry reached, giving up", mapOf<String, Any>("target" to manager.resolveFeatureName()), exception)
                    }
                }
            }
        }

    private fun observeAfterDelay(manager: CacheHolder, scope: CoroutineScope, delay: Duration = Duration.ZERO) {
        scope.launch(createExceptionHandler(manager, scope)) {
            delay(delay)
            val state = manager.getState().distinctUntilChanged()
            // Each state is dispatched with the observer coroutine as the parent scope, so a
            // feature's job is cancelled along with its observer.
            state.collect { get ->
                dispatchState(get, manager, this@launch)
            }
        }
    }

    /**
     * This falls back to the holder's own class name when the feature was never activated.
     */
    private fun CacheHolder.resolveFeatureName(): String {
        val featureName = featureNames[this]
        return if (featureName == null) {
            val feature = this::class.qualifiedName
            requireNotNull(feature)
            feature
        } else {
            featureName
        }
    }

}
