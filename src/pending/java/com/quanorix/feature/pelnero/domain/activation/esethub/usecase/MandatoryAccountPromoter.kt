package com.quanorix.feature.pelnero.domain.activation.esethub.usecase

import app.account.AccountRepository
import app.activation3.toBoolean
import app.flow2.FlowHelper
import app.securityhub.SecurityHubClient

/**
 * Updates the mandatory account promotion flag from the status reported for the current account.
 */
internal class MandatoryAccountPromoter(
    private val accountRepository: AccountRepository,
    private val preferences: FlowHelper,
    private val apiClient: SecurityHubClient,
) {
    /**
     * Queries the status for the current account and stores the derived promotion flag;
     * nothing is stored when no flag can be derived.
     */
    suspend fun promoteMandatoryAccount() {
        accountRepository.flow().let { status ->

            val remoteType = apiClient.queryStatus(status.seatId2)

           // Only a definite true or false overwrites the stored flag.
           when( toBoolean(remoteType) ) {
               true -> preferences.storeWithValue(ShouldPromoteMandatoryAccountKey, true)
               false -> preferences.storeWithValue(ShouldPromoteMandatoryAccountKey, false)
               // A null result keeps the previous value; if nothing was ever stored, the promotion
               // source treats the flag as true.
               null -> Unit
           }
        }
    }

}
