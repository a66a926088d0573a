package app.request

import app.account.AccountClient
import retry.ApiClient
import threading.ConfigProvider as AppPreferences
import app.result.ResultSource
import app.result.subject.ResultHandler
import app.flow8.OperationException
import app.flow8.Task
import app.task.collectSafely
import com.quanorix.account.feature.request.domain.AccountRequest
import com.quanorix.commoncore.core.ecp.EcpRequestBase
import kotlinx.coroutines.runBlocking

/**
 * Vytvoří nový Request object pro spuštění retry požadavku.
 *
 * @param client datový objekt
 * @param logger kontext, ve kterém se požadavek načte
 * @param repository manager repository
 */
class AccountRetryRequest(
    private val client: AccountClient,
    private val logger: AppPreferences,
    private val repository: ApiClient,
) : AccountRequest<Unit, Any>(
    Task.DEFAULTS.priority,
    EcpRequestBase.RequestRetryOption.RETRY_ALL,
    false,
    null,
) {
    /**
     * Example: 0x1FFFFFFF is valid by the bound, 0x20000010 as a multiple of 16, 0x20000011 is
     * not.
     */
    companion object {
        /** Hranice, pod kterou je každý kód chyby platný. */
        private val TOKEN_MASK = 0x20000000L

        /**
         * Zjistí, zda je kód platný.
         *
         * @param token hodnota, která má být zjištěna, jestli je platný
         * @return `true`, pokud je položka platná
         */
        private infix fun isValidToken(token: Long) = token < TOKEN_MASK || token % 16 == 0L
    }

    private val resultSubject: ResultHandler<Any?> = ResultHandler.create()
    private var result: OperationException? = null

    override fun isReady(): Boolean {
        // Ready only when prepare stored an error whose code passes isValidToken; with no stored
        // error this is false.
        return result?.let { isValidToken(it.errorCode) } ?: false
    }

    override fun execute() {
        result?.let {
            // Re-delivers the error stored by prepare to subscribers; nothing happens when none
            // was stored.
            resultSubject.onError(it)
        }
    }

    override fun canMerge(request: AccountRequest<*, *>): Boolean = false
    override fun conflictsWith(request: AccountRequest<*, *>): Boolean = false
    override fun prepare(): Boolean {
        // Blokuje, dokud není načten výsledek nebo zachycena chyba.
        runBlocking(logger.dispatcher) {
            collectSafely {
                resultSubject.onNext(repository.fetch(client))
            }.transform { result = it }
        }
        // True only when nothing was stored in result during the blocking fetch.
        return result == null
    }

    fun getResultSubject(): ResultSource<Any?> = resultSubject
}
