/*
 * Exposes the antiphishing screen's state as LiveData built from Rx streams. The browser
 * repository's list is split into applicable browsers, annotated with scan counts, and entries
 * that fail the applicability check. Protection and accessibility connection states are mapped to
 * booleans. Every stream uses LATEST backpressure, so a slow observer gets only the newest value,
 * and the split reads the accessibility connection at the moment each list is emitted.
 */
package antiphishing

import app.accessibility2.AccessibilityManager2
import accessrequest.AccessibilityRequestHandler
import app.feature.model.ActivationState
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import antiphishing2.AntiphishingBrowserInfo
import content.ContentSource
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.BackpressureStrategy
import javax.inject.Inject
import protection.AntiphishingSettings
import app.antiphishing2.ProtectionStateMonitor
import app.category.ItemCounter
import app.browser3.BrowserRepository

@HiltViewModel
class AntiphishingViewModel @Inject internal constructor(
    private val feature: ProtectionStateMonitor,
    private val settings: AntiphishingSettings,
    private val scanCounter: ItemCounter,
    private val uiValues: BrowserRepository,
    private val accessibilityModule: AccessibilityManager2,
    val accessibilityRequestHandler: AccessibilityRequestHandler,
) : ViewModel() {

    /**
     * Each LiveData is built on first access and then reused, so all observers of a property share
     * one subscription.
     */
    val browserInfoState: LiveData<List<AntiphishingBrowserInfo>> by lazy { browserInfoFlow() }
    val featureState: LiveData<Boolean> by lazy { antiphishingStateFlow() }
    val accessibilityState: LiveData<Boolean> by lazy { accessibilityStateFlow() }
    val nonBrowserInfoState: LiveData<List<AntiphishingBrowserInfo>> by lazy { nonBrowserInfoFlow() }

    private fun browserInfoFlow() = uiValues.flow
        .map { browsers ->
            browsers.filter { isApplicable(it) && it.appCategory == ContentSource.BROWSER }.also {
                // Scan counts are written into the emitted objects in place, once per emission.
                it.forEach { browserUiValue -> browserUiValue.numberOfScannedPages = scanCounter.count(browserUiValue.packageName) }
            }
        }.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    private fun accessibilityStateFlow() = accessibilityModule.connectionObservable().toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * Keeps every entry that fails isApplicable, whatever its category.
     */
    private fun nonBrowserInfoFlow() = uiValues.flow
        .map { browsers -> browsers.filterNot { isApplicable(it) } }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    private fun antiphishingStateFlow() = feature.stateObservable()
        .map { it == ActivationState.ACTIVE }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * && binds tighter than ||, so a supported browser counts only while accessibility is
     * connected, but one with built-in antiphishing always counts. For example, supported=false
     * with builtIn=true gives true.
     */
    fun isApplicable(browserInfo: AntiphishingBrowserInfo) = browserInfo.isSupported && isAccessibilityEnabled() || browserInfo.hasAntiphishingBuiltIn

    fun isAccessibilityEnabled() = accessibilityModule.isServiceConnected()
}
