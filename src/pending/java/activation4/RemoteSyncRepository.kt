/*
 * Builds a Completable from a block handed to h_2.b along with the preferences' dispatcher; inside
 * it, an optional server command runs before a token refresh keyed by the license code.
 */
package activation4

import com.quanorix.framework.android.IAndroidApi
import app.activation3.TokenSyncCoordinator
import camera.quirks.TokenKeys
import threading.ConfigProvider as AppPreferences
import app.action2.EdfServerCommand
import io.reactivex.rxjava3.core.Completable
import tu0.b
import tu0.h_2

class RemoteSyncRepository(
    private val source: TokenSyncCoordinator,
    private val dispatcher: AppPreferences,
    private val transport: EdfServerCommand,
) : IAndroidApi {

    fun fetchFlow(
        licenseCode: String,
        username: String?,
    ): Completable {
        return h_2.b(dispatcher.dispatcher) {
            // A username, when given, runs the command first; a null username skips it.
            username?.let { transport.execute(it).b() }
            // Runs whether or not a username was given, and only after any command's b() call has
            // returned.
            source.refreshAndNotify(TokenKeys.of(licenseCode))
        }
    }
}
