package activation4

import app.activation3.SyncPipeline
import app.flow8.Outcomes
import com.quanorix.framework.android.IAndroidApi
import threading.ConfigProvider as AppPreferences
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * Exposes a single that runs the product sync task
 */
public class ProductSyncer(private val task: SyncPipeline, private val dispatchers: AppPreferences) : IAndroidApi {

    /**
     * Runs the sync task inside [Outcomes.collectSafely]
     */
    private suspend fun runSync() {
        // The outcome of collectSafely is discarded, so createSyncFlow emits Unit once this
        // returns.
        Outcomes.collectSafely {
            task.run()
        }
    }

    /**
     * Creates a rx single which allows to run the task
     */
    public fun createSyncFlow(): Single<Unit> = rxSingle(dispatchers.dispatcher) {
        runSync()
    }
}
