/*
 * Turns a device name into a stream of QR-code login states: it opens a session, emits its QR code
 * as ready, then maps each observed login state through a private collector. A failure state
 * becomes an OperationException, which is caught like any other exception.
 */
package app.di.factories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.flow8.OperationException
import auth.qrcode.QrCodeLoginSession
import auth.qrcode.QrCodeLoginState
import resolvers.StringResolver

class PairingRepository(private val api: QrLoginSession) : StringResolver {

    override fun resolve(deviceName: String): Flow<QrCodeLoginState> {
        return flow {
            val session = api.createSession()
            emit(QrCodeLoginState.LoginReady(session.qrCode))
            // Collection suspends here until the observeLogin flow ends or throws, so the resolve
            // flow lasts exactly as long.
            api.observeLogin(session, deviceName)
                .collect(PairingStatusCollector(this, session))
        }.catch { api.reset(); throw it } // any failure ends the flow and resets the session
    }

    private class PairingStatusCollector(
        private val collector: FlowCollector<QrCodeLoginState>,
        private val session: QrCodeLoginSession
    ) : FlowCollector<QrLoginSession.LoginState> {
        override suspend fun emit(value: QrLoginSession.LoginState) {
            when (value) {
                is QrLoginSession.LoginState.Completed -> {
                    collector.emit(QrCodeLoginState.Success)
                }

                is QrLoginSession.LoginState.Failure -> {
                    throw OperationException(value.errorType.errorCode)
                }

                QrLoginSession.LoginState.Waiting -> {
                    collector.emit(QrCodeLoginState.InProgress)
                }

                // Idle re-emits LoginReady with the same session's QR code, so the code is shown
                // again and no new session is created.
                QrLoginSession.LoginState.Idle -> {
                    collector.emit(QrCodeLoginState.LoginReady(session.qrCode))
                }
            }
        }
    }
}
