/*
 * Refreshes the preference entries held in a shared state flow. Each invocation rebuilds one entry
 * per kind, in the fixed order Analytics, DataUsage, SpecialOffers. Each entry's value comes from
 * checking the request for that kind against the feature, both obtained from Preferences for the
 * owner. The new entries are written into the state through copyWith.
 */
package app.more.ehs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PreferenceCollector(
    private val statusFlow: MutableStateFlow<Preferences.State>,
    private val preferenceOwner: Preferences,
) {
    suspend operator fun invoke() {
        // update may run this lambda more than once if another writer changes the flow at the same
        // time, so the checks can repeat within one call.
        statusFlow.update { state ->
            val newEntries = listOf(Preferences.Kind.Analytics, Preferences.Kind.DataUsage, Preferences.Kind.SpecialOffers).map { kind ->
                Preferences.Entry(kind, Preferences
                    .featureFor(preferenceOwner)
                    .check(Preferences.requestFor(preferenceOwner, kind))
                )
            }
            state.copyWith(
                entries = newEntries,
            )
        }
    }
}
