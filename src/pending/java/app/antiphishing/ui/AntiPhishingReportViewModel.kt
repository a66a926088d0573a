/*
 * Builds the anti-phishing report screen state by combining the feature-enable settings with a
 * stream of alerts into one ReportState. classifyItem lists one result per feature whose source is
 * available on the device, carrying that feature's enabled flag, and mapItems turns each alert
 * into a ReportItem with a matching severity. The combined flow is held as a StateFlow in
 * viewModelScope, while ReportBridge and ActivationHandler calls pass straight to the injected
 * bridges.
 */
package app.antiphishing.ui

import app.rules2.ActivationHandler
import alerts.AlertFilter
import alerts.AlertItem
import alerts.AlertItem.AlertLevel
import alerts.AlertSource
import net.talletra.ChannelSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import antismishing.NameCheck
import appprotection.DataSource
import availability.ActivationState
import bridge.ReportBridge
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository.FeatureEnableSettings
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.antiphishing5.AntiphishingDataSource
import notificationprotection.EmailCheck
import permission.PermissionEngine
import readonly.toReadOnlySet
import reportitems.ReportItem
import reportstore.ReportStore
import results.EmailResult
import results.NameResult
import results.PhoneResult
import results.SourceResult
import severity.ReportLevel

class AntiPhishingReportViewModel(
    private val scanner: DataSource,
    private val classifier: NameCheck,
    private val resultMapper: AntiphishingDataSource,
    private val history: EmailCheck,
    private val antiPhishingSettings: AntiphishingSettingsRepository,
    private val reportStore: ReportStore,
    private val detector: PermissionEngine,

    private val alertSource: AlertSource,
    private val alertFilter: AlertFilter,
    source: ChannelSource,
    reportBridge: ReportBridge,
    serviceBridge: ActivationHandler,
)
    : ViewModel(), ReportBridge by reportBridge, ActivationHandler by serviceBridge {

    /**
     * combine emits only after both upstreams have emitted once, so until then collectors see
     * IntentResolver.initialState. WhileSubscribed stops the upstreams when the last collector
     * leaves and restarts them on the next subscription, which runs classifyItem and the
     * activation-state checks again.
     */
    val reportFlow = combine(
        antiPhishingSettings.observeFeatureEnableSettings(),
        source.getSource(),
    ) { featureEnableSettings, reportStates ->
        ReportState(
            classifyItem(featureEnableSettings),
            mapItems(reportStates),
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), IntentResolver.initialState)

    // Only features that are available on this device are listed.
    private suspend fun classifyItem(
        filterSettings: FeatureEnableSettings,
    ) = buildSet {
        // Availability is re-read on every settings or alert emission. Any state other than
        // NOT_AVAILABLE lists the feature. Each source is paired with one flag: scanner with
        // appProtectionEnabled, classifier with antismishingEnabled, resultMapper with
        // brilaVexEnabled and history with notificationProtectionEnabled.
        if (scanner.getActivationState() != ActivationState.NOT_AVAILABLE) {
            // For example, an available scanner with appProtectionEnabled false still adds
            // SourceResult(false), so the feature is shown but switched off rather than hidden.
            add(
                SourceResult(
                    filterSettings.appProtectionEnabled,
                ),
            )
        }
        // Each check is independent, so the set can hold zero to four results.
        if (classifier.getActivationState() != ActivationState.NOT_AVAILABLE) {
            add(
                NameResult(
                    filterSettings.antismishingEnabled,
                ),
            )
        }
        // The flag is brilaVexEnabled as it stands, even though the result type is PhoneResult.
        if (resultMapper.getActivationState() != ActivationState.NOT_AVAILABLE) {
            add(
                PhoneResult(
                    filterSettings.brilaVexEnabled,
                ),
            )
        }
        // A NOT_AVAILABLE history source drops the EmailResult entirely, whatever
        // notificationProtectionEnabled holds.
        if (history.getActivationState() != ActivationState.NOT_AVAILABLE) {
            add(
                EmailResult(
                    filterSettings.notificationProtectionEnabled,
                ),
            )
        }
    }.toReadOnlySet()

    /**
     * An empty alert list yields an empty collection. Each field is copied from the alert
     * unchanged except the level, which is translated below.
     */
    private fun mapItems(items: List<AlertItem>) = items.map {
        ReportItem(
            it.id(),
            when(it.level()) {
                AlertLevel.ERROR -> ReportLevel.ERROR
                AlertLevel.WARNING -> ReportLevel.WARNING
                AlertLevel.INFO -> ReportLevel.INFO
                AlertLevel.OK -> ReportLevel.OK
                AlertLevel.NONE -> ReportLevel.NONE
            },
            it.title(),
            it.message(),
            it.actionLabel(),
            it.isEnabled(),
            it.extras(),
        )
    }.toReadOnlySet()
}
