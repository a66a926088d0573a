package antiphishing2

import com.quanorix.commoncore.core.settings.SettingsCategories
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier
import settings.SettingFactory

/**
 * Settings of the anti-phishing module.
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTIPHISHING)
object AntiphishingSettings : SettingFactory() {
    /** Whether anti-phishing protection is active. */
    val activeFlag = configurationSetting(
        name = "ANTIPHISHING_ACTIVE",
        type = Boolean::class.java,
        default = false,
    )

    /** Page counts per browser; no default value. */
    val browserPageCounts = applicationSetting(
        name = "ANTIPHISHING_BROWSERS_PAGE_COUNTS",
        type = PackageCounter::class.java,
        default = null,
    )

    /** Whether accessibility has been enabled in the past. */
    val accessibilityEnabledInPast = applicationSetting(
        name = "ANTIPHISHING_ACCESSIBILITY_ENABLED_IN_PAST",
        type = Boolean::class.java,
        default = false,
    )

    /** Last reported accessibility-enabled state. */
    val accessibilityLastReportStatus = applicationSetting(
        name = "ANTIPHISHING_ACCESSIBILITY_ENABLED_LAST_REPORT_STATUS",
        type = Boolean::class.java,
        default = false,
    )

    /** Whether the accessibility service connection has been reported. */
    val serviceConnectedReportStatus = applicationSetting(
        name = "ANTIPHISHING_ACCESSIBILITY_SERVICE_CONNECTED_REPORT_STATUS",
        type = Boolean::class.java,
        default = false,
    )

    /** Number of times accessibility was lost. */
    val lossAccessibilityCount = applicationSetting(
        name = "ANTIPHISHING_LOSS_ACCESSIBILITY_COUNT2",
        type = Int::class.java,
        default = 0,
    )

    /** Time of the latest loss of accessibility. */
    val lostAccessibilityLossTime = applicationSetting(
        name = "ANTIPHISHING_LOST_ACCESSIBILITY_LOSS_TIME",
        type = Long::class.java,
        default = 0L,
    )
}
