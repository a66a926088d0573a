/*
 * Runs each section in a set in turn with the same prefix, and exposes that run as an RxJava
 * Completable. createFlow wraps render in rxCompletable on the configured dispatcher, so the work
 * starts only when the Completable is subscribed. A null set renders nothing.
 */
package app.files

import threading.ConfigProvider
import io.reactivex.rxjava3.core.Completable
import com.quanorix.logger.loggerv2.Logger
import kotlinx.coroutines.rx3.rxCompletable

internal class StoreGroup(
    private val stores: Set<NamedReportSection>?,
    private val dispatchers: ConfigProvider
) : NamedReportSection {

    fun createFlow(prefix: String): Completable = rxCompletable(dispatchers.dispatcher) {
        render(prefix)
    }

    override suspend fun render(prefix: String) {
        // A failing section is logged and the remaining sections still run.
        stores?.forEach { store ->
            try {
                store.render(prefix)
            } catch (ex: Exception) {
                // The section's runtime class goes into the warning so the log shows which section
                // threw.
                val creator = store::class.java
                Logger.asWarn()
                    .set(StoreGroup::class.java)
                    .set("creator:", creator)
                    .log("4bff42a1a39d85261b78ab238366b866479cff8d9dcbade74a79b5fb56ef393d")
            }
        }
    }
}
