/*
 * Logs in with a fetched name and the start mode, then stores and returns an anonymous association
 * built from the seat id and device name that the login returns.
 */
package app.auth.flow

import app.association3.AssociationStatus
import app.association4.AssociationInteractor
import app.pushlogin.LoginUseCase
import app.startup.StartMode
import device.info.NameFetcher

/**
 * Logs in and stores the resulting anonymous association.
 */
class ConnectFlowUseCase(
    private val store: AssociationInteractor,
    private val tokenProvider: NameFetcher,
    private val connector: LoginUseCase,
) {
    suspend fun execute(mode: StartMode): AssociationStatus.AssociatedAnonymously {
        val token = tokenProvider.fetchName()
        val result = connector.login(token, mode)
        val newState = AssociationStatus.AssociatedAnonymously(result.seatId, result.deviceName)
        // Stored before it is handed back, so the store already holds the new state when the
        // caller receives it.
        store.associate(newState)
        return newState
    }
}
