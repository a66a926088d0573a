/*
 * Keeps the stored association status in step with login and activity lookups. syncItem logs in
 * with the license tier and a device name, stores the resulting account association, then may hand
 * the caller's device name to the retrier. handleRequest reads the stored status and, depending on
 * the looked-up activity state, demotes, refreshes or clears it, notifying event subscribers where
 * it writes.
 */
package app.accountsync

import activity.ActivityLookup
import activitystate.ActivityState
import app.association3.AssociationStatus
import app.association4.AssociationIdFetcher
import app.association4.AssociationInteractor
import app.association4.AssociationStatusReader
import app.license2.LicenseState
import app.pushlogin.LoginUseCase
import device.DeviceName
import events2.EventSubscriptions
import javax.inject.Provider as AppMonitorProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import license.LicenseProvider
import request.Request
import token.TokenLookup

class SyncCoordinator(
    private val ioScope: AppMonitorProvider<@JvmSuppressWildcards CoroutineScope>,
    private val sessionProvider: AppMonitorProvider<@JvmSuppressWildcards LoginUseCase>,
    private val keyProvider: AppMonitorProvider<@JvmSuppressWildcards ActivityLookup>,
    private val exporterProvider: AppMonitorProvider<@JvmSuppressWildcards TokenLookup>,
    private val fetcher: AssociationStatusReader,
    private val writer: AssociationInteractor,
    private val logger: LicenseProvider,
    private val retrier: SubscriptionState,
    private val notifier: EventSubscriptions,
    private val resolver: AssociationIdFetcher,
) {
    /**
     * Throws if the app is already associated with an account, so a second sync never overwrites
     * an existing account association.
     */
    suspend fun syncItem(userLoginState: String, currentDeviceName: DeviceName?) {
        val currentStatus = fetcher.fetchStatus()
        if (currentStatus is AssociationStatus.AssociatedWithAccount) {
            throw IllegalStateException("Application was already associated.")
        }

        val license = logger.licenseFlow().first()
        // Only the FREE_VERSION license sets the flag passed to the login call.
        val isEap = license == LicenseState.FREE_VERSION
        val validLoginUseCase = sessionProvider.get()
        // Without a caller-supplied device name, the fetched association id is used as the login
        // key.
        val validKey = currentDeviceName ?: resolver.fetchAssociationId()

        val result = validLoginUseCase.loginWithFlags(userLoginState, validKey, isEap)

        val finalStatus = AssociationStatus.AssociatedWithAccount(
            ownSeatId = result.seatId,
            deviceName = result.deviceNameOnServer,
            location = result.locationName
        )

        // The new status is written before the device-name checks below, so it is stored even when
        // the retrier is later invoked.
        store(finalStatus)
        val assignedDeviceName = result.deviceNameOnServer

        if (currentDeviceName != null && assignedDeviceName == currentDeviceName) {
            return
        }

        // Reached when the server assigned a different name; for example, a local "Laptop" renamed
        // to "Laptop 2" hands "Laptop" to the retrier, while a null or blank local name does
        // nothing.
        if (currentDeviceName != null && currentDeviceName.value.isNotBlank()) {
            retrier.retry(currentDeviceName)
        }
    }

    /**
     * Writes first, then notifies subscribers, so they observe the new status.
     */
    private suspend fun store(newStatus: AssociationStatus) {
        writer.associate(newStatus)
        notifier.subscribeFirst()
    }

    private suspend fun process(status: AssociationStatus.Associated, newActivityState: ActivityState.Foreground, token: DeviceName) {
        // ACTIVE gives busy and demanding, OTHER gives neither, and any other visibility gives
        // busy only.
        val isBusy = newActivityState.visibility != ActivityState.Visibility.OTHER
        val isDemanding = newActivityState.visibility == ActivityState.Visibility.ACTIVE

        retrier.awaitState(isBusy, isDemanding)

        // Account associations keep their seat and take the fetched token as device name;
        // anonymous and email associations become email associations that keep their device name,
        // both using the foreground package name.
        val newStatus = when (status) {
            is AssociationStatus.AssociatedWithAccount -> {
                AssociationStatus.AssociatedWithAccount(status.seatId2, token, newActivityState.packageName)
            }
            is AssociationStatus.AssociatedAnonymously, is AssociationStatus.AssociatedWithEmail -> {
                AssociationStatus.AssociatedWithEmail(status.seatId2, status.deviceName2, newActivityState.packageName)
            }
        }

        // Skips the write when nothing changed.
        if (newStatus != status) {
            writer.associate(newStatus)
        }
    }

    suspend fun handleRequest(lastState: Request) {
        val status = fetcher.fetchStatus()
        // Only associated apps are updated; other statuses leave storage untouched.
        if (status !is AssociationStatus.Associated) {
            return
        }

        val newActivityState = keyProvider.get().lookup(status.requiredSeatId, lastState)

        when (newActivityState) {
            is ActivityState.Background -> {
                // A background state demotes only account associations to anonymous, keeping seat
                // and device name.
                if (status is AssociationStatus.AssociatedWithAccount) {
                    writer.associate(AssociationStatus.AssociatedAnonymously(
                        seatId = status.requiredSeatId,
                        deviceName = status.deviceName2)
                    )
                    notifier.subscribeSecond()
                }
            }
            is ActivityState.Foreground -> {
                val token = exporterProvider.get().fetch(status.seatId2, lastState)
                process(status, newActivityState, token)
            }
            // An idle state clears any association.
            ActivityState.Idle -> {
                writer.associate(AssociationStatus.NotAssociated)
                notifier.subscribeSecond()
            }
        }
    }
}
