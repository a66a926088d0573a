/*
 * Migration step: if a stored EULA_ACCEPTED_FOR_VERSION integer exists, it writes a
 * terms-interaction record under AcceptedTermsStateKey with version 0.0.0, the injected clock's
 * current time and false as its third argument.
 */
package injection4

import app.consent2.LocalTermsInteractionData
import app.consent2.TermsVersion
import kotlin.time.Clock
import com.quanorix.core.consent.universal.termsofuse.repository.AcceptedTermsStateKey
import datastore.Priorities
import settings.migration.MigrationStep
import settings.migration.SettingAccessor
import settings.migration.SettingLookup

class EulaVersionMigration(private val settings: Clock) : MigrationStep {

    override fun getPriority() = Priorities.of(15)

    override suspend fun migrate(lookup: SettingLookup, accessor: SettingAccessor) {
        // The boxed Integer class is requested, and a null result skips the write below.
        val value = lookup.lookup1("EULA_ACCEPTED_FOR_VERSION", Int::class.javaObjectType)

        // The old number is not carried over, so any non-null value produces the same fixed
        // record.
        value?.also {
            accessor.write(
                AcceptedTermsStateKey, LocalTermsInteractionData(
                    TermsVersion("0.0.0"), settings.now(), false
                )
            )
        }
    }
}
