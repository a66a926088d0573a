/*
 * Installed apps and the disabled-app list from settings are merged in a single combine, so a
 * change in either source re-partitions the apps by type and rebuilds both lists. Activation calls
 * go straight to the injected delegate.
 */
package app.antiphishing.browsers

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rules2.ActivationHandler
import appicons.DrawableAppIcon
import application.AppIcon
import application.PackageName
import appsource.AppsSource
import browserlist.BrowserApp
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository
import installedapps.AppItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** Combines the installed apps with the disabled apps from settings into browser and other app UI models. */
class BrowserAppsViewModel(
    appsSource: AppsSource,
    private val settings: AntiphishingSettingsRepository,
    private val delegate: ActivationHandler
) : ViewModel(), ActivationHandler by delegate {

    /**
     * The state starts with two empty lists, and the upstream flows are only collected while at
     * least one subscriber is present.
     */
    val browserState: StateFlow<UiState> = combine(
        appsSource.observeApps(),
        settings.observeDisabledApps()
    ) { installed, disabledApps ->
        val (browserItems, otherItems) = installed.partition { it.type == AppItem.Type.BROWSER }
        // An app is marked included when its package name is absent from the disabled list. For
        // example, with disabled [a], apps a and b come out as included false and true.
        UiState(
            browsers = browserItems.mapBrowsers { it.isNotExcluded(disabledApps) },
            others = otherItems.mapBrowsers { it.isNotExcludedOther(disabledApps) }
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        UiState(emptyList(), emptyList())
    )

    private fun AppItem.isNotExcluded(disabledApps: List<PackageName>): Boolean {
        return !disabledApps.contains(packageName)
    }

    private fun AppItem.isNotExcludedOther(disabledApps: List<PackageName>): Boolean {
        return !disabledApps.contains(packageName)
    }

    private fun List<AppItem>.mapBrowsers(
        included: (AppItem) -> Boolean
    ): List<BrowserApp> = map { item ->
        val icon: AppIcon = item.icon
        // Only drawable-backed icons can be shown directly
        val drawable: Drawable? = (icon as? DrawableAppIcon)?.drawable
        // Any app without full support is shown as LIMITED, so only these two levels can appear.
        val supportLevel = if (item.hasFullSupport) BrowserApp.SupportLevel.FULL else BrowserApp.SupportLevel.LIMITED
        BrowserApp(item.packageName, item.label, drawable, supportLevel, included(item))
    }

    data class UiState(
        val browsers: List<BrowserApp>,
        val others: List<BrowserApp>,
    )
}
