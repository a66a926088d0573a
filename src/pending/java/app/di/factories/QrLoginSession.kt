/*
 * Runs a QR-code login: createSession makes a random task id and an enrollment link, and
 * observeLogin starts a coroutine that fetches a token for that task and exposes progress as a
 * state flow. Fetches are triggered by a merged stream of an internal channel, push payloads equal
 * to the task id, and a periodic heartbeat. A successful sync sets ready to false, which stops
 * further fetches. Each observeLogin call cancels the previous job, so one polling loop runs at a
 * time; reset cancels it and returns to Idle.
 */
package app.di.factories

import app.accountsync.SyncCoordinator
import app.auth4.AuthPresenter
import app.ecp.push.EcpPushHandler
import app.ecp.push.EcpPushMessage
import app.ecp.push.PortalDomain
import app.flow8.OperationException
import auth.qrcode.QrCodeLoginSession
import auth.token.TokenFetcher
import auth.token.TokenFetcher.TokenResult
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import threading.ConfigProvider as AppPreferences
import token.ExternalAuthenticationTaskIdOps
import java.util.Optional
import java.util.UUID

class QrLoginSession(
  private val api: TokenFetcher,
  private val repository: SyncCoordinator,
  private val remote: EnrollQrUrlBuilder,
  private val deviceSource: EcpPushHandler,
  private val tokenProvider: AuthPresenter,
  private val automationEnabled: Optional<Boolean>,
  prefs: AppPreferences
) {
  private var job: Job? = null
  /**
   * Passed along with the token to syncItem; observeLogin sets it before the job starts.
   */
  private var code: String? = null
  /**
   * Gate read by observeState for each trigger; launchLoginSync sets it to true and a successful
   * sync sets it to false.
   */
  private var ready = true
  private val eventChannel = Channel<Unit>(Channel.UNLIMITED)
  private val state = MutableStateFlow<LoginState>(LoginState.Idle)
  private val scope = CoroutineScope(prefs.dispatcher)

  companion object {
    private const val POLL_INTERVAL_MS = 10_000L
  }

  sealed class LoginState {
    object Idle : LoginState()
    object Waiting : LoginState()
    object Completed : LoginState()
    data class Failure(val errorType: LoginError) : LoginState()
  }

  sealed interface LoginError {

    val errorCode: Long

    data class Association(override val errorCode: Long) : LoginError

    data class ExternalAuth(override val errorCode: Long) : LoginError
  }

  fun reset() {
    job?.cancel()
    state.value = LoginState.Idle
  }

  suspend fun createSession(): QrCodeLoginSession {
    val taskId = ExternalAuthenticationTaskIdOps.requireValue(UUID.randomUUID().toString())
    val qrCode = remote.fetchLink(
      id = taskId,
      account = tokenProvider.currentAccount()
    )

    return QrCodeLoginSession(taskId, qrCode)
  }

  private val payloadFlow: Flow<String>
    get() = deviceSource
      .handler
      .filter { it.portalDomain == PortalDomain.AUTOMATION_READY }
      .map(EcpPushMessage::payload)
      .asFlow()

  fun observeLogin(session: QrCodeLoginSession, code: String?): Flow<LoginState> {
    this.code = code
    launchLoginSync(session)
    return state.asStateFlow()
  }

  private suspend fun syncLogin(token: TokenResult.Token) {
    state.emit(LoginState.Waiting)
    try {
      repository.syncItem(token.mecToken, code)
      // Cleared before Completed is emitted, so any trigger arriving after this is dropped by the
      // filter in observeState.
      ready = false
      state.emit(LoginState.Completed)
    } catch (e: OperationException) {
      // ready stays true here, so the next trigger fetches and syncs again.
      state.emit(LoginState.Failure(LoginError.Association(e.errorCode)))
    }
  }

  private suspend fun handleEvent(event: TokenResult) {
    when (event) {
      is TokenResult.Token -> syncLogin(event)
      is TokenResult.NoToken -> state.emit(LoginState.Idle)
    }
  }

  // Ticks periodically; without automation the first tick is delayed as well.
  private val heartbeat: Flow<Unit> get() = flow {
    // With automation the ticks come at 0, 10 and 20 seconds; without it they come at 10, 20 and
    // 30 seconds.
    val isCzech = automationEnabled.orElse(false)
    if (!isCzech) {
      delay(POLL_INTERVAL_MS)
    }
    while (true) {
      emit(Unit)
      delay(POLL_INTERVAL_MS)
    }
  }

  private fun filterByCode(s: String): Flow<Unit> {
    return payloadFlow.transform {
      if (it == s) emit(Unit)
    }
  }

  private fun launchLoginSync(session: QrCodeLoginSession) {
    job?.cancel()
    ready = true
    job = scope.launch(CoroutineName("QRCodeLogin - startLoginSync")) {
      // Resets any Completed or Failure state left over from the previous job.
      state.emit(LoginState.Idle)
      observeState(session).collect {
        try {
          val token = api.fetchToken(session.taskId)
          handleEvent(token)
        } catch (e: OperationException) {
          // The error is reported but collection keeps running, so a later trigger retries the
          // fetch.
          state.emit(LoginState.Failure(LoginError.ExternalAuth(e.errorCode)))
        }
      }
    }
  }

  // Any trigger source prompts a token fetch until the login has been synced.
  private fun observeState(session: QrCodeLoginSession): Flow<Unit> {
    return merge(
      eventChannel.receiveAsFlow(),
      filterByCode(session.taskId),
      heartbeat
    ).filter { ready }
  }
}
