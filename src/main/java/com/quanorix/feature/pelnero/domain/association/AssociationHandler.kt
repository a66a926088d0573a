package com.quanorix.feature.pelnero.domain.association

/**
 * Runs after AssociationInteractor has stored a new association status. Written from its one
 * caller (AssociationInteractor.associate); app/di8/AccountModule binds AssociationNotifier to it.
 */
interface AssociationHandler {
    suspend fun handle()
}
