/*
 * Reads, observes and edits the local terms-of-use interaction record kept under
 * AcceptedTermsStateKey through FlowHelper. acceptTerms gets the current version from the
 * repository, stores a new record stamped with the clock's time, and calls resetTerms only after
 * that store. The version and isServerSyncRequired edits go through transformWith, which copies
 * the existing record and changes one field.
 */
package injection4

import app.consent2.LocalTermsInteractionData
import app.consent2.TermsVersion
import app.flow2.FlowHelper
import kotlin.time.Clock
import com.quanorix.core.consent.universal.termsofuse.repository.AcceptedTermsStateKey
import com.quanorix.core.consent.universal.termsofuse.repository.TermsOfUseRepository
import kotlinx.coroutines.flow.map

class TermsOfUseManager(
    private val repository: TermsOfUseRepository,
    private val dataStore: FlowHelper,
    private val dispatchers: Clock
) {

    suspend fun readAccepted() = dataStore.findMatch(AcceptedTermsStateKey)

    /**
     * A null record maps to a null version.
     */
    fun observeAccepted() = dataStore.observeAll(AcceptedTermsStateKey).map { it?.version }

    fun observeAcceptedVersion() = dataStore.observeItems(AcceptedTermsStateKey).map { it.isServerSyncRequired }

    /**
     * Acceptance depends only on a record being present, whatever its version.
     */
    suspend fun isAccepted() = readAccepted() != null

    suspend fun storeAcceptedVersion(version: TermsVersion) {
        dataStore.transformWith(AcceptedTermsStateKey) { acceptedTermsInteractionData -> acceptedTermsInteractionData.copy(version = version) }
    }

    /**
     * Only the sync flag is set to false, and the record and its version remain.
     */
    suspend fun clearAccepted() {
        dataStore.transformWith(AcceptedTermsStateKey) { acceptedTermsInteractionData -> acceptedTermsInteractionData.copy(isServerSyncRequired = false) }
    }

    suspend fun acceptTerms() {
        val termsVersion = repository.getTermsVersion()
        dataStore.storeWithValue(
            AcceptedTermsStateKey,
            LocalTermsInteractionData(termsVersion, dispatchers.now(), true)
        )
        repository.resetTerms()
    }
}
