/*
 * Turns consent changes into two shared push streams, each following the holder's primary or
 * secondary flow while consent is true and empty otherwise. Tokens become registrations with the
 * holder's owner. They are dropped when equal to the registration rebuilt from stored settings,
 * and saved to settings by a subscription made at construction. Callers get parsed messages or
 * registrations on the Android main thread, or suspend briefly for a non-empty registration.
 */
package app.auth4

import app.base2.SettingsKeys
import com.quanorix.logger.Type
import com.quanorix.logger.loggerv2.Logger
import app.parse.ParseResult
import app.parse.Parser
import app.rx.BaseFlowHolder
import consent.ConsentPreferences
import com.quanorix.commoncore.core.debug.PushMessagesDebugMonitor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withTimeoutOrNull
import push.PushMessaging
import push.registration.PushMessageRegistration
import com.quanorix.framework.settings.SettingsServiceModule as SettingsRepository

internal class AuthPresenter(
    private val store: BaseFlowHolder,
    consent: ConsentPreferences,
    private val settings: SettingsRepository
) : PushMessaging {

    /**
     * share() lets every parser-based subscriber reuse one upstream subscription instead of
     * subscribing to the primary flow once each.
     */
    private val tokenStream = consent
        .getObservableConsent()
        .switchMap { clearFlow(it) }
        .doOnNext { logRawMessage(it) }
        .share()

    /**
     * Each token is compared with the registration read from settings at that moment via
     * PushMessageRegistration's equals, so an already stored token is neither re-emitted nor
     * re-saved.
     */
    private val accountStream = consent
        .getObservableConsent()
        .switchMap { refreshFlow(it) }
        .doOnNext { logToken(it) }
        .map { PushMessageRegistration(it, store.getOwner()) }
        .filter { it != currentAccount() }
        .share()

    /**
     * Subscribing here keeps the account stream running, so new tokens are saved even when no
     * caller observes them.
     */
    init {
        accountStream.subscribe { saveAccount(it) }
    }

    fun tokenFlowWith(parser: Parser): Observable<PushMessage> {
        return tokenStream
            .map { parser.parse(it) }
            .switchMap {
                // Empty parse results emit nothing, and successes emit their parsed value.
                when (it) {
                    ParseResult.Empty -> Observable.empty()
                    is ParseResult.Success -> Observable.just(it.value)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun observeAccount() = accountStream.observeOn(AndroidSchedulers.mainThread())

    // Returns the first non-empty registration, stored or later, waiting at most one second.
    suspend fun pollAfterDelay() = withTimeoutOrNull(1.seconds) {
        accountStream
            .asFlow()
            .onStart { emit(currentAccount()) }
            .filter { it.token.isNotEmpty() }
            .first()
    }

    private fun logRawMessage(it: String) =
        Logger.asType(Type.VERBOSE).set(PushMessagesDebugMonitor::class.java)
            .set("rawMessage:", it)
            .log("")

    private fun logToken(token: String) =
        Logger.asType(Type.VERBOSE).set(PushMessagesDebugMonitor::class.java)
            .set("token:", token)
            .log("")

    private fun saveAccount(account: PushMessageRegistration) {
        settings.write(SettingsKeys.FIREBASE_MESSAGING_TOKEN, account.token)
    }

    private fun clearFlow(it: Boolean): Observable<String> {
        return when {
            it -> store.getPrimaryFlow()
            else -> Observable.empty()
        }
    }

    private fun refreshFlow(it: Boolean): Observable<String> {
        return when {
            it -> store.getSecondaryFlow()
            else -> Observable.empty()
        }
    }

    fun currentAccount(): PushMessageRegistration {
        val token: String = settings[SettingsKeys.FIREBASE_MESSAGING_TOKEN]
        return PushMessageRegistration(token, store.getOwner())
    }
}
