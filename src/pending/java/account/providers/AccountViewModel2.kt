/*
 * Holds the account screen state, which starts with an empty user name and the Init phase, and
 * fills in the user name from the association status once the exposed state flow starts. The start
 * block reads the current value, suspends while it fetches the name, and then commits with
 * compare-and-set, so that updates made in the meantime are not overwritten. ActivationHandler
 * calls are delegated to the scope argument.
 */
package account.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.association3.AssociationStatus
import app.association4.AssociationStatusReader
import app.credentials2.UserName
import app.keys.KeyProvider
import app.rules2.ActivationHandler
import accountsettings.SettingsPair
import app.stateflow.stateOnStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AccountViewModel2(
    accountRepository: SettingsPair,
    userStore: KeyProvider,
    accountSource: AssociationStatusReader,
    private val scope: ActivationHandler,
) : ViewModel(), ActivationHandler by scope {

    data class UiState(
        val userName: UserName,
        val state: Phase,
    ) {
        sealed interface Phase {
            data object Init : Phase
        }
    }

    private val mutableState = MutableStateFlow(
        UiState(userName = UserName(""), state = UiState.Phase.Init)
    )
    val state: StateFlow<UiState> = mutableState.stateOnStart(scope = viewModelScope) {
        // Retry until the user name is applied to the latest state.
        while (true) {
            // This snapshot is the expected value for compareAndSet below.
            val state = mutableState.value
            val userName = fetchUserName()
            // If another writer changed the value during the fetch, compareAndSet returns false,
            // and the loop re-reads the value and fetches again; an exception from fetchUserName
            // ends the loop.
            if (mutableState.compareAndSet(
                    expect = state,
                    update = state.copy(userName = userName)
                )
            ) break
        }
    }

    private val accountRepository = accountRepository
    private val userStore = userStore
    private val accountSource = accountSource

    private suspend fun fetchUserName(): UserName {
        // Only an AssociatedWithAccount status yields a name; any other status throws
        // IllegalStateException through error, so no name is ever written for it.
        return when (val status = accountSource.fetchStatus()) {
            is AssociationStatus.AssociatedWithAccount -> status.userName
            else -> error(message = "Application is not associated with an account")
        }
    }
}
