/*
 * Wraps the activation use cases as Rx Completable and Observable streams that run on the
 * dispatcher from the injected preferences. The two Completables both go through runIfDue and
 * share lastCheckTime, so a run of either one within a minute also skips the other. The two
 * Observables collect coroutine flows and emit each item downstream as a Boolean.
 */
package app.activation.factory

import activation2.PendingContinuationTokenState
import app.activation3.ActivationFlow
import app.flow8.Outcomes
import com.quanorix.framework.android.IAndroidApi
import bu0.a_2
import bu0.k_2
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.MandatoryAccountPromoter
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.ObserveMandatoryAccountUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.map
import threading.ConfigProvider as AppPreferences
import status.ActivationState
import tu0.h_2
import tu0.n_2

/**
 * Exposes the hub activation use cases as Rx streams; the one-shot actions run at most once per minute.
 */
class HubActivationController(
    private val activateUseCase: ObserveMandatoryAccountUseCase,
    private val deactivateUseCase: MandatoryAccountPromoter,
    private val syncUseCase: ActivationFlow,
    private val eventSource: PendingContinuationTokenState,
    private val dispatchers: AppPreferences,
    private val clock: a_2,
) : IAndroidApi {

    /**
     * Stays null until the first due run, so the first call of either action always runs its
     * block.
     */
    private var lastCheckTime: k_2? = null

    fun observeActivationStatus(): Completable = h_2.b(dispatchers.dispatcher) {
        runIfDue {
            Outcomes.collectSafely { syncUseCase.activate() }
        }
    }

    fun observeDeactivation(): Completable = h_2.b(dispatchers.dispatcher) {
        runIfDue {
            Outcomes.collectSafely { deactivateUseCase.promoteMandatoryAccount() }
        }
    }

    fun observeEvents(): Observable<Boolean> = n_2.b(dispatchers.dispatcher) {
        val flow = eventSource.run { activationStatusHintFlow() }.map {
            // Only ACTIVE maps to true, and every other status hint emits false.
            it == ActivationState.ACTIVE
        }
        flow.collect { isActive ->
            send(isActive)
        }
    }

    // Runs the block only when at least a minute has passed since the previous run
    private suspend fun runIfDue(block: suspend () -> Unit) {
        val now = clock.a()
        val last = lastCheckTime
        if (last == null || now.o(last) >= 1.minutes) {
            // The time is stored before the block runs, so a block that is slow or fails still
            // counts as the latest run.
            lastCheckTime = now
            block()
        }
    }

    fun observeStatusChanges(): Observable<Boolean> = n_2.b(dispatchers.dispatcher) {
        val flow = activateUseCase.observeShouldPromote()
        flow.collect { shouldActivate ->
            send(shouldActivate as Boolean)
        }
    }
}
