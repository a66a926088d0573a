/*
 * Exposes the retryer's execute call as a Completable that runs it on each subscription and
 * completes when it returns.
 */
package app.license.state

import account.sync2.SyncRetryer
import com.quanorix.framework.android.IAndroidApi
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class StartupController(
    private val source: SyncRetryer,
) : IAndroidApi {
    fun launchTask(): Completable {
        return rxCompletable {
            source.execute()
        }
    }
}
