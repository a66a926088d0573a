/*
 * Renders the antiphishing section of a text report. render writes a header and the overall
 * status, and adds details only when protection is enabled. The details list protection flags, the
 * browser configuration stateId, accessibility-service state and one line per browser from
 * pageStore. Fetching that browser list suspends render until the reactive source delivers it.
 * Each browser line joins the browser's name and package with browserSettings availability and
 * pageChecker's count for that package.
 */
package antiphishing5

import app.files.ReportBuilder
import app.files.ReportElement
import app.antiphishing2.AccessibilityState
import app.antiphishing2.AntiphishingSettings
import app.category.ItemCounter
import com.quanorix.utilities.StringUtils
import kotlinx.coroutines.rx3.await
import app.browser4.BrowserInfo
import app.browser4.BrowserLookup
import app.browser5.ProviderStateHolder

class AntiphishingReport(
    private val browserSettings: ProviderStateHolder,
    private val pageStore: BrowserLookup,
    private val pageChecker: ItemCounter,
    private val protectionStatus: AntiphishingSettings,
    private val accessibilityStatus: AccessibilityState
) : ReportElement {

    override suspend fun render(): String {
        val builder = ReportBuilder()
        val isEnabled = protectionStatus.isEnabled()
        builder.appendHeader("Antiphishing")
        builder.appendStatus("Antiphishing", isEnabled)
        // When protection is disabled, the section holds only the header and the status, and no
        // browser lookup is made.
        if (isEnabled) {
            builder.appendLine(buildDetails())
        }
        return builder.toString()
    }

    private suspend fun buildDetails(): String {
        val builder = ReportBuilder()
        builder.appendPair("Antiphishing", "Browser & Other Applications Protection")
        builder.appendField("Browsers protection enabled:", protectionStatus.isBrowserProtectionEnabled())
        builder.appendField("Other applications protection enabled:", protectionStatus.isOtherAppsProtectionEnabled())
        builder.appendField("Browser Configuration Version:", browserSettings.stateId)
        builder.appendField("Accessibility service connected:", accessibilityStatus.isServiceConnected())
        builder.appendField("Accessibility permission granted:", accessibilityStatus.isPermissionGranted())
        // The warning is written only when permission is not granted, directly after the matching
        // field.
        builder.appendWarningIf("Accessibility permission missing!", !accessibilityStatus.isPermissionGranted())
        builder.appendField("Battery optimization ignored:", accessibilityStatus.isBatteryOptimizationIgnored())
        builder.appendField("Accessibility lost count:", accessibilityStatus.getLostCount())
        builder.appendField("Accessibility lost in past week:", accessibilityStatus.isLostInPastWeek())

        // await suspends until the reactive source emits, and an error from it is thrown out of
        // render.
        val browsers = pageStore.getBrowsers().await()
        builder.appendLine(report(browsers))

        return builder.toString()
    }

    /**
     * A null list gives null, not an empty string. Otherwise each browser becomes one line,
     * separated by newlines.
     */
    private fun joinLines(list: List<BrowserInfo>?): String? {
        return list?.joinToString("\n") { formatPage(it) }
    }

    /**
     * For example, a browser with name N and package p, available, with 3 checked pages, gives "N:
     * p supported: true, checked pages: 3".
     */
    private fun formatPage(info: BrowserInfo): String {
        return StringUtils.format(
            "%s: %s supported: %s, checked pages: %s",
            info.name,
            info.packageName,
            browserSettings.isAvailableFor(info),
            pageChecker.count(info.packageName)
        )
    }

    private fun report(list: List<BrowserInfo>?): String {
        val builder = ReportBuilder()
        // The value is passed as a lambda, so appendField decides when to build the joined browser
        // text.
        builder.appendField("AntiPhishing - Browsers", { joinLines(list) })
        return builder.toString()
    }
}
