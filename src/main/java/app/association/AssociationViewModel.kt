/*
 * Holds the current association status and turns it into display strings. collectStatus must run
 * before the getters. It blocks to read the first status from the observer, then keeps the
 * lateinit field current through an Rx subscription on the provider's dispatcher. startAssociation
 * separately passes an account association to the interactor.
 */
package app.association

import app.association3.AssociationStatus
import app.association4.AssociationInteractor
import app.association4.AssociationStatusObserver
import com.quanorix.framework.components.IComponent as Component
import app.credentials2.DeviceName
import app.credentials2.UserName
import threading.ConfigProvider as AppPreferences
import ecp.entity.SeatId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.asObservable
import io.reactivex.rxjava3.disposables.Disposable

class AssociationViewModel(
    private val session: AssociationStatusObserver,
    private val provider: AppPreferences,
    private val useCase: AssociationInteractor,
) : Component {

    /**
     * Written by collectStatus and its subscription. Reading it before collectStatus assigns it
     * throws, and only getStatusSubtitle checks for that.
     */
    private lateinit var currentAssociationStatus: AssociationStatus

    /**
     * Kept so that a repeated collectStatus can dispose the previous subscription instead of
     * adding a second writer.
     */
    private var statusSubscription: Disposable? = null

    fun startAssociation(seatId: String, userName: String, deviceName: String) {
        // Blocks the calling thread until associate returns.
        runBlocking {
            useCase.associate(
                AssociationStatus.AssociatedWithAccount(
                    seatId = SeatId(seatId),
                    deviceName = DeviceName(deviceName),
                    userName = UserName(userName)
                )
            )
        }
    }

    fun collectStatus() {
        // Read the current status once, then keep it updated
        runBlocking(provider.dispatcher) {
            currentAssociationStatus = session.observeStatus().first() as AssociationStatus
        }
        // Disposing first means this view model has at most one live updater at a time.
        statusSubscription?.dispose()
        statusSubscription = (session.observeStatus() as Flow<AssociationStatus>)
            .asObservable(provider.dispatcher)
            .subscribe { currentAssociationStatus = it }
    }

    fun getStatusText(): String {
        // For example, an account status yields its user name, an email status yields its email,
        // and any other status yields an empty string.
        return when (val s = currentAssociationStatus) {
            is AssociationStatus.AssociatedWithAccount -> s.userName.value
            is AssociationStatus.AssociatedWithEmail -> s.email.value
            else -> ""
        }
    }

    fun getStatusMessage() = (currentAssociationStatus as? AssociationStatus.Associated)?.getDeviceName() ?: ""

    fun getStatusSubtitle(): String {
        if (!::currentAssociationStatus.isInitialized) {
            return ""
        }
        return currentAssociationStatus.getSeatIdOrNull() ?: ""
    }

    fun isAssociated(): Boolean {
        return currentAssociationStatus is AssociationStatus.Associated
    }
}
