/*
 * Builds account screen state: the loader reads one record from the resolver and a list from the
 * filter, maps each to an AccountState, and publishes both in DataAvailableState2 through a shared
 * MutableStateFlow. A failure publishes ErrorState instead. Activation calls go to the injected
 * handler.
 */
package account.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounts.AccountRecord
import app.filter3.ItemResolver
import app.filter3.ListAccessFilter
import app.flow.launchStateFlow
import app.keys.KeyProvider
import app.license2.LicensePublicId
import app.outcome.collectSafely
import app.rules2.ActivationHandler
import app.store.AppStoreApi
import bu0.k_2
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow

class AccountViewModel3(
    private val localSource: ListAccessFilter,
    private val remoteSource: ItemResolver,
    private val mapper: KeyProvider,
    private val formatter: AppStoreApi,
    private val delegate: ActivationHandler
) : ViewModel(), ActivationHandler by delegate {
    /**
     * Typed Any so one flow can hold the initial, data and error states.
     */
    private val state = MutableStateFlow<Any>(InitialAccountState)
    val stateFlow =
        launchStateFlow(state, viewModelScope) { loadAccounts() }

    /**
     * state.value is written only after both loads return, and on failure transform swaps in
     * ErrorState from the mapped errorCode.
     */
    private suspend fun loadAccounts() =
        collectSafely {
            state.value = DataAvailableState2(
                accountState = remoteSource.loadAndFindItem().toAccountState(),
                accounts = localSource.loadAndFilter().mapAllAccounts().toPersistentList()
            )
        }.transform { state.value = ErrorState(mapper.map(it.errorCode)) }

    interface AccountState {
        data class Free(
            val name: String = "",
            val publicId: LicensePublicId = LicensePublicId(""),
        ) : AccountState

        data class AccountRelated(
            val name: String,
            val expirationDate: k_2?,
            val usedSeats: Int?,
            val totalSeats: Int,
            val isTrial: Boolean,
            val publicId: LicensePublicId
        ) : AccountState
    }

    /**
     * Only Account keeps its fields and other records become a default Free. A null totalSeats
     * throws NullPointerException here.
     */
    private fun AccountRecord.toAccountState() = when (this) {
        is AccountRecord.Account -> AccountState.AccountRelated(
            name = name,
            usedSeats = usedSeats,
            totalSeats = totalSeats!!,
            expirationDate = expirationDate,
            publicId = publicId,
            isTrial = isTrial
        )

        else -> AccountState.Free()
    }

    /**
     * Keeps order and size, one AccountState per record.
     */
    private fun List<AccountRecord>.mapAllAccounts() = map { it.toAccountState() }

}
