/*
 * Gives access to scan records in HistoryDatabase. Each write method wraps a DAO call in a
 * Completable on a private Scheduler, logs and swallows any error, and subscribes at once, so
 * callers get no result back. After a write succeeds it pushes Unit to the flow from getEventFlow.
 * queryByNameAsync returns a Single that falls back to an empty list on error, and countRows runs
 * on the resolver's dispatcher.
 */
package app.records

import antiphishing2.ScanRecord
import threading.ConfigProvider as ConfigProvider2
import app.concurrency.Scheduler
import com.quanorix.framework.android.IAndroidApi
import com.quanorix.logger.loggerv2.Logger
import app.database.DaoRegistry
import app.rx.ActivityLogCompletable
import app.rx.Single
import java.util.LinkedList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class RecordRepository(private val resolver: ConfigProvider2) : IAndroidApi {

    private val scheduler = Scheduler()
    /**
     * A default MutableSharedFlow has no replay or buffer. An event emitted while nothing collects
     * is dropped, and later collectors never see past writes.
     */
    private val eventChannel = MutableSharedFlow<Unit>()
    private val eventFlow: Flow<Unit> = eventChannel

    companion object {}

    fun insertAllAsync(entries: LinkedList<ScanRecord>) {
        // emitEvent comes after the DAO call, so a thrown error skips the notification.
        ActivityLogCompletable.create {
            openDao().deleteEntries(entries)
            emitEvent()
        }.subscribeOn(scheduler).onErrorComplete {
            Logger.asError().set(javaClass).set(it).log("3bcfed223cc726f4c1a4702bd715a97ee9d1ea037e39d9059af4f75b1c49c2f0")
            // Returning true turns every error into normal completion, so the subscription never
            // fails.
            true
        }.subscribe()
    }

    fun queryByNameAsync(name: String): Single<List<ScanRecord>> {
        return Single.fromCallable {
            openDao().getEntriesForPackage(name)
        }
            .subscribeOn(scheduler)
            .onErrorReturn {
                emptyOnError(it)
            }
    }

    fun updateAsync(record: ScanRecord) {
        ActivityLogCompletable.create {
            openDao().updateAction(record)
            emitEvent()
        }.subscribeOn(scheduler).onErrorComplete {
            Logger.asError().set(javaClass).set(it).log("Database error")
            true
        }.subscribe()
    }

    fun deleteAsync(record: ScanRecord) {
        ActivityLogCompletable.create {
            openDao().insertEntry(record)
            emitEvent()
        }.subscribeOn(scheduler).onErrorComplete {
            Logger.asError().set(javaClass).set(it).log("71dd64ef7ecd24a2658930687cb68e8f671aa00df9b9692fc679af71509be0d5")
            true
        }.subscribe()
    }

    suspend fun countRows(limit: Int) = withContext(resolver.dispatcher) {
        openDao().getEntriesNewerThan(limit.toLong())
    }

    /**
     * Looks up the instance in DaoRegistry and calls open() on every access.
     */
    fun openDao(): HistoryDatabase {
        return (DaoRegistry.getInstance(HistoryDatabase::class.java) as HistoryDatabase)
            .apply { open() }
    }

    fun getEventFlow() = eventFlow

    // Blocks the calling thread until the change notification has been emitted.
    fun emitEvent() {
        runBlocking { eventChannel.emit(Unit) }
    }

    private fun emptyOnError(it: Throwable): List<ScanRecord> {
        Logger.asError().set(javaClass).set(it).log("ecbafb4f917b32a26f93ea22f5030c7636a95713e49e6d10d56a88c577fe193c")
        return emptyList()
    }
}
