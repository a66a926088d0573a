/*
 * Adapts repositories to callback-style result types. A usage-access repository becomes a
 * ResultProvider backed by a cold Flow, and a EULA repository is wrapped in EulaResultListener.
 */
package app.di4

import audit.usage.UsageAccessRepository
import consent.EulaRepository
import http.result.ResultListener
import http.result.ResultProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tu0.c_2

class CoroutineBridge() {
    fun toCallback(repository: UsageAccessRepository): ResultProvider {
        return ResultProvider { runBlockingCollect(repository) }
    }

    companion object {
        private fun runBlockingCollect(repository: UsageAccessRepository): Flow<Boolean> {
            return flow { // sequentially emits to the flow.
                // A false result emits false first, then true after the c_2.b call; any other
                // result emits only true.
                if (repository.checkAccess() == false) {
                    emit(false)
                    c_2.b(repository.observeAccess())
                }
                emit(true)
            }
        }
    }

    fun toListener(repository: EulaRepository): ResultListener {
        return EulaResultListener(repository)
    }
}
