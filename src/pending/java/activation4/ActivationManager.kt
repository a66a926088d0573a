/*
 * Runs a license-key activation and reports its outcome as commands sent through a
 * CommandDispatcher that is looked up asynchronously. The nested handler reads the token from the
 * request, fetches the ActivationManager component and subscribes to a Single that runs the
 * suspend activation on the configured dispatcher. The coordinator's result decides which command
 * is sent: Pending and Activated each send activationFinished, and Success sends the missing
 * products.
 */
package activation4

import activation5.ActivationEvents
import activation5.ActivationKeys
import activation5.ActivationStateKeys
import activation5.ActivationType
import activation6.ActivationKey
import activation6.ActivationResult
import app.activation3.ActivationCoordinator
import app.data.ActivationEvent
import app.dispatch2.CommandDispatcher
import app.dispatch2.HandlerName
import com.quanorix.framework.commands.Command as Event
import app.flow8.Outcomes
import app.inject2.DependencyProvider
import app.license.module.ActivationTypeModule
import app.license6.ActivationRequest
import app.license6.TokenInfo
import com.quanorix.framework.android.IAndroidApi
import threading.ConfigProvider as AppPreferences
import com.quanorix.framework.commands.Handler
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

/**
 * Main activation module
 */
class ActivationManager(
    private val repository: ActivationCoordinator,
    private val dispatchers: AppPreferences,
) : IAndroidApi, DependencyProvider {

    /**
     * Notifies subscribers that the activation has finished
     */
    private suspend fun publishInitial() {
        // Sent for Pending, with type 0 and code 0L.
        resolveService().dispatch(
            Event(
                ActivationEvents.activationFinished,
                ActivationEvent(0, 0L),
            ),
        )
    }

    /**
     * Notifies subscribers that the activation has finished with the given code
     */
    private suspend fun publishDelayed(key: Long) {
        // Sends type 1 with the given code. Callers pass either the fixed Activated code or
        // errorCode from the transform block.
        resolveService().dispatch(
            Event(
                ActivationEvents.activationFinished,
                ActivationEvent(1, key),
            ),
        )
    }

    /**
     * Sends the given products to the subscribers
     */
    private suspend fun publishProducts(products: Set<ProductId>) {
        // Uses the registration-attributes key, not activationFinished, so Success never reports a
        // finish from here.
        resolveService().dispatch(
            Event(
                ActivationStateKeys.activationRegistrationAttributesRequired,
                ProductsPayload.create(products),
            ),
        )
    }

    /**
     * Looks for [CommandDispatcher] to fire some status
     */
    private suspend fun resolveService(): CommandDispatcher {
        // Each publish looks up the dispatcher again instead of caching it.
        val service = observeDependency(CommandDispatcher::class.java)
        // Suspends until the Single emits. If the Single fails, await rethrows that error into the
        // caller.
        return service.await()
    }

    public suspend fun activateLicense(activationKey: ActivationKey) {
        // The repository call and the publish calls run inside collectSafely. The block given to
        // transform publishes errorCode as a type 1 finish.
        Outcomes.collectSafely {
            val activation = repository.activate(activationKey)
            when (activation) {
                is ActivationResult.Pending -> publishInitial()
                is ActivationResult.Success -> publishProducts(activation.missingSet)
                is ActivationResult.Activated -> publishDelayed(542199871L)
            }
        }.transform { publishDelayed(errorCode) }
    }

    /**
     * Creates a flow activation using an [ActivationKey].
     */
    public fun createActivationFlow(activationKey: ActivationKey): Single<Unit> =
        rxSingle(dispatchers.dispatcher) {
            // Emits Unit once activateLicense returns. The Single fails if activateLicense throws.
            activateLicense(activationKey)
        }

    /**
     * Command handler that starts an activation with the entered key
     */
    class ActivationCommandHandler : ActivationTypeModule() {

        override fun getHandlerName(): HandlerName = ActivationType.licenseKeyActivation
        /**
         * The availability check always returns true.
         */
        override fun computeActivationTypeAvailable(): Boolean = true

        @Handler(declaredIn = ActivationKeys::class, key = "ACTIVATION_ACTIVATE_WITH_KEY")
        fun onActivationKeyEntered(
            request: ActivationRequest,
        ) {
            // A payload that is not TokenInfo throws ClassCastException. A null token throws
            // IllegalArgumentException.
            val activationKey = requireNotNull((request.payload as TokenInfo).token)
            // Throws NullPointerException if no ActivationManager component is registered.
            getComponent(ActivationManager::class.java)!!
                .createActivationFlow(ActivationKey(activationKey))
                .subscribe()
        }
    }
}
