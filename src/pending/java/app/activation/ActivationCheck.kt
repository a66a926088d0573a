/*
 * Reports activation as a one-shot Flow: only the SHARP flavor, matched in any letter case, asks
 * ActivationApi about the package, and every other flavor reports false without calling it.
 */
package app.activation

import app.activation.api.ActivationApi
import app.activation.status.ActivationStatus
import app.activation.status.timeoutOf
import app.async.asyncValue
import application.PackageName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ActivationCheck(
    private val packageName: String,
    private val flavor: String,
    private val activationRepository: ActivationApi,
) : ActivationStatus {

    private val cachedIsActive by asyncValue {
        if (flavor.uppercase() == "SHARP") {
            activationRepository.isActive(PackageName.requireValue(packageName))
        } else {
            false
        }
    }

    override val timeoutMillis: Long = timeoutOf(1791L)

    /**
     * Each collection emits exactly one value, the result of cachedIsActive.get(), then completes.
     */
    override fun observe(): Flow<Boolean> = flow { emit(cachedIsActive.get()) }
}
