/*
 * Pushes locally recorded terms-of-use interactions to the settings sync once the terms are
 * accepted. On activation it first replaces an "UNDEFINED" stored version with the latest known
 * version. It then opens a sync session whose block forwards the settings record and then the
 * repository record to the result handler. Each source is cleared only after its item is handed
 * off.
 */
package app.consent.tou

import app.consent2.LocalTermsInteractionData
import app.consent2.SyncItem
import app.feature.ActivationListener
import app.flow8.collectSafely
import injection4.TermsOfUseManager
import app.settings3.SettingsSync
import app.sync.Resolver
import com.quanorix.core.consent.universal.termsofuse.repository.TermsOfUseRepository
import com.quanorix.core.consent.universal.termsofuse.repository.TouVersionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class TouInteractionSync(
    private val syncClient: Resolver,
    private val settings: TermsOfUseManager,
    private val touRepository: TermsOfUseRepository,
    private val touVersionRepository: TouVersionRepository,
    private val resultHandler: SettingsSync,
) : ActivationListener {

    override fun activate(scope: CoroutineScope) {
        scope.launch {
            // Without acceptance nothing is synced, and this coroutine does not check again later.
            if (settings.isAccepted().not()) {
                return@launch
            }

            // Runs before the session opens, so the stored version is already replaced when
            // syncFromSettings reads it.
            syncUndefinedVersion()
            syncClient.open(
                profileId = SyncKey.create("tou.interactionsync"),
                scope = scope,
                block = {
                    collectSafely {
                        // Settings come first with forceSend true, then the repository record with
                        // forceSend false.
                        syncFromSettings()
                        syncFromRepository()
                    }
                }
            )
                .retryUntil(
                    timeout = bu0.b_2.Y.e(),
                    interval = Feature.interval(),
                ) { close() }
        }
    }

    override fun deactivate() {
        super.deactivate()
    }

    // Replaces a placeholder accepted version with the latest known one
    private suspend fun syncUndefinedVersion() {
        if (settings.readAccepted()?.version == "UNDEFINED") {
            // first() suspends until the version flow emits a value.
            val latestVersion = touVersionRepository.observeVersion().first()
            settings.storeAcceptedVersion(latestVersion.value)
        }
    }

    private suspend fun syncFromSettings() {
        // A missing accepted record makes requireNotNull throw, so the repository step after it is
        // skipped on that run.
        requireNotNull(settings.readAccepted())
            .takeIf { it.isServerSyncRequired }
            ?.let { accepted ->
                resultHandler.handle(accepted.touInteractionData(forceSend = true))
                // Cleared only after handle returns, so a failing handle leaves the record to be
                // sent on a later run.
                settings.clearAccepted()
            }
    }

    private suspend fun syncFromRepository() {
        touRepository.getTermsState()
            ?.takeIf { it.isServerSyncRequired }
            ?.let { termsState ->
                resultHandler.handle(termsState.touInteractionData(forceSend = false))
                // Same order as in syncFromSettings: reset only after a successful hand-off.
                touRepository.resetTerms()
            }
    }

    /**
     * The notification timestamp becomes the item's timeStamp, and forceSend is passed through
     * unchanged.
     */
    private fun LocalTermsInteractionData.touInteractionData(forceSend: Boolean) = SyncItem(
        version = version,
        timeStamp = notificationTimestamp,
        forceSend = forceSend
    )
}
