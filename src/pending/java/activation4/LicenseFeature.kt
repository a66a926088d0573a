/*
 * Lists license pools for a set of credentials and activates a chosen license, reporting each
 * outcome as a command on a dispatcher taken from the dependency provider. A handler routes the
 * get-licenses event to onGetLicenses. That method stores the credentials, asks the runner for hub
 * info, and publishes the converted groups or a failure event. activateLicense reuses the stored
 * credentials, so it depends on an earlier onGetLicenses call, and both need activate to have
 * supplied the coroutine scope first. Private helpers map between the runner's group, license and
 * account types and the message types sent to listeners.
 */
package activation4

import app.activation.factory.ActivationRunner
import app.continuation.ActivationAccount
import app.continuation.ActivationGroup
import app.continuation.ActivationLicense
import app.credentials2.Credentials
import app.credentials2.PasswordUtils
import app.credentials2.UserName
import app.data.ActivationEvent
import app.dispatch2.CommandDispatcher
import app.feature.ActivationListener
import app.flow8.OperationException
import app.inject2.DependencyProvider
import app.license.module.ActivationTypeModule
import app.license6.LicenseDetails
import app.license6.MessageLevel
import com.quanorix.framework.android.IAndroidApi
import activation5.ActivationEvents
import activation5.ActivationStateKeys
import time.NotificationTimestamp
import com.quanorix.framework.commands.Handler
import com.quanorix.framework.commands.Command as Event
import license.api.GetLicensesRequest
import handlers.HandlerNames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import accounts.AccountGroup
import accounts.AccountItem
import reactive.awaitSingle
import java.util.Objects

class LicenseFeature(
    private val useCase: ActivationRunner
) : IAndroidApi, ActivationListener, DependencyProvider {
    /**
     * Assigned only in activate; launching either operation before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var featureScope: CoroutineScope
    /**
     * Credentials from the latest get-licenses event, kept so a later activation can reuse them;
     * null until onGetLicenses runs.
     */
    private var activationData: Credentials? = null

    override fun activate(activationScope: CoroutineScope) {
        featureScope = activationScope
    }

    override fun deactivate() {
        // Explicitly picks ActivationListener's implementation of deactivate among the inherited
        // interfaces.
        super<ActivationListener>.deactivate()
    }

    fun activateLicense(licenseDetails: LicenseDetails) {
        featureScope.launch {
            try {
                // The license key becomes the group name, mirroring how
                // ActivationGroup.toPbMessage copies the group name into each license's
                // licenseKey. Null credentials or null required fields throw NullPointerException,
                // which this catch does not turn into a failure event.
                useCase.runActivation(
                    activationData!!,
                    ActivationGroup(Objects.requireNonNull(licenseDetails.licenseKey), emptyList(), emptyList()),
                    licenseDetails.toActivationRequest()
                )
                // Reached only if runActivation returned without throwing, so the success event
                // follows a completed activation.
                fetchLicenses()
            } catch (exception: OperationException) {
                delay(exception.errorCode)
            }
        }
    }

    // Reports a finished activation without an error code
    private suspend fun fetchLicenses() {
        observeDependency(CommandDispatcher::class.java).awaitSingle().apply {
            dispatch(
                Event(
                    ActivationEvents.activationFinished,
                    ActivationEvent(0, 0)
                )
            )
        }
    }

    // Reports a failed activation with the given error code
    private suspend fun delay(errorCode: Long) {
        observeDependency(CommandDispatcher::class.java).awaitSingle().apply {
            dispatch(
                Event(
                    ActivationEvents.activationFinished,
                    ActivationEvent(1, errorCode)
                )
            )
        }
    }

    private suspend fun processLicenses(licensePools: List<ActivationGroup>) {
        // Conversion happens before the dispatcher is awaited, so the same list object is both
        // stored and dispatched.
        val accountGroups = licensePools.toPbMessage()
        observeDependency(CommandDispatcher::class.java).awaitSingle().apply {
            // The sticky copy keeps the latest groups available beyond this single dispatch.
            putSticky(ActivationStateKeys.activationGetLicenses, accountGroups)
            dispatch(Event(ActivationStateKeys.activationGetLicenses, accountGroups))
        }
    }

    fun onGetLicenses(getLicensesEvent: GetLicensesEvent) {
        featureScope.launch {
            try {
                val credentials = getLicensesEvent.credentials
                // Overwrites any earlier credentials, so a later activateLicense uses whichever
                // account was queried last.
                activationData = Credentials(
                    UserName(credentials.username),
                    PasswordUtils(credentials.password)
                )
                val result = useCase.fetchHubInfo(activationData!!)
                // An empty result reports failure with a fixed error code instead of publishing an
                // empty list.
                when (result) {
                    is GetLicensesRequest.LicensesResult.Success -> processLicenses(result.licensePools)
                    is GetLicensesRequest.LicensesResult.Empty -> delay(542425089)
                }
            } catch (exception: OperationException) {
                delay(exception.errorCode)
            }
        }
    }

    private fun ActivationLicense.Severity.toPbSeverity(): MessageLevel = when (this) {
        ActivationLicense.Severity.NORMAL -> MessageLevel.NORMAL
        ActivationLicense.Severity.WARNING -> MessageLevel.WARNING
        ActivationLicense.Severity.ERROR -> MessageLevel.ERROR
    }

    /**
     * Builds the listener-facing copy of one license, tagging it with the key of the group it
     * belongs to.
     */
    private fun ActivationLicense.toPbMessage(licenseKey: String) = LicenseDetails().also { item ->
        item.name = this.name
        item.publicId = this.publicId
        item.ownerName = this.ownerName
        item.ownerContact = this.ownerContact
        item.status = this.severity.toPbSeverity()
        item.usedUnits = this.usedUnits
        item.totalUnits = this.totalUnits
        // Stored as epoch milliseconds; toActivationRequest turns this back into a timestamp with
        // NotificationTimestamp.fromMillis.
        item.expiryDate = this.expiryDate.millis
        item.licenseKey = licenseKey
    }

    private fun List<ActivationGroup>.toPbMessage() = map { it.toPbMessage() }

    private fun ActivationGroup.toPbMessage() = AccountGroup(
        this.name
    ).apply {
        this@toPbMessage.licenses.forEach { license ->
            addLicense(license.toPbMessage(this@toPbMessage.name))
        }
        this@toPbMessage.accounts.forEach { account ->
            addAccount(AccountItem(account.name, account.type.toPbMessage(), this))
        }
    }

    private fun ActivationAccount.AccountType.toPbMessage() = when (this) {
        ActivationAccount.AccountType.ACCOUNT -> AccountItem.Type.BUSINESS_ACCOUNT
        ActivationAccount.AccountType.COMPANY -> AccountItem.Type.COMPANY
        ActivationAccount.AccountType.SITE -> AccountItem.Type.SITE
    }

    /**
     * The status from the details is dropped and severity is always NORMAL; the four string fields
     * must be non-null or requireNonNull throws.
     */
    private fun LicenseDetails.toActivationRequest() = ActivationLicense(
        publicId = Objects.requireNonNull(this.publicId),
        name = Objects.requireNonNull(this.name),
        ownerName = Objects.requireNonNull(this.ownerName),
        ownerContact = Objects.requireNonNull(this.ownerContact),
        severity = ActivationLicense.Severity.NORMAL,
        totalUnits = this.totalUnits,
        usedUnits = this.usedUnits,
        expiryDate = NotificationTimestamp.fromMillis(this.expiryDate)
    )

    /**
     * Bridges the framework's handler registry to the feature instance.
     */
    class GetLicensesHandler : ActivationTypeModule() {
        override fun getHandlerName() = HandlerNames.GET_LICENSES

        // Always reports this activation type as available.
        override fun computeActivationTypeAvailable() = true

        @Handler(
            declaredIn = SubscriptionState::class,
            key = "ACTIVATION_ACCOUNT_GET_LICENSES"
        )
        fun onGetLicenses(getLicensesEvent: GetLicensesEvent) {
            // Looks up the registered LicenseFeature module and forwards the event to its
            // onGetLicenses.
            module<LicenseFeature>().onGetLicenses(getLicensesEvent)
        }
    }
}
