/*
 * Builds the common product section of a report: a centered title, the UTC collection time, then
 * user info followed by product info. Each of the two blocks is assembled in its own ReportBuilder
 * and appended as a single piece. Values come from the injected sources: license defaults,
 * settings, account status, language and locale providers, and an app info provider. All of them
 * are read at render time, not cached.
 */
package app.report

import app.association4.AssociationStatusReader
import app.base2.SettingsKeys
import app.config6.LicenseType
import app.credentials2.UserName
import app.features.FeatureConfigDefaults
import app.files.ReportBuilder
import app.files.ReportElement
import app.license.DateUtils2
import app.locale.LocaleRepository
import com.quanorix.framework.settings.SettingsServiceModule as SettingsRepository
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider as ProfileSource
import com.quanorix.commoncore.core.localization.LocalizationServiceModule as ProfileClock
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ProductInfo(
    private val license: FeatureConfigDefaults,
    private val settings: SettingsRepository,
    private val accountSource: AssociationStatusReader,
    private val languageSource: ProfileClock,
    private val countryProvider: LocaleRepository,
    private val appInfo: ProfileSource
) : ReportElement {

    override suspend fun render(): String {
        return ReportBuilder().run {
            appendCentered("Common products info")
            appendField("Log Collected At (UTC):",
                ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT))
            appendLine(collectUserInfo())
            appendLine(formatProductInfo())
            toString()
        }
    }

    private fun formatProductInfo(): String {
        return ReportBuilder().run {
            appendHeader("Product info")
            appendField("InstalledVersion:", appInfo.getBuildVersion())

            // Both premium fields take their values from the license defaults for
            // LicenseType.PREMIUM. The product code comes from getPeriodForLevel and the deal code
            // from getDelayForLevel.
            appendField(
                "PremiumFeatureSetProductCode:",
                license.getPeriodForLevel(LicenseType.PREMIUM)
            )
            appendField(
                "PremiumFeatureSetDealCode:",
                license.getDelayForLevel(LicenseType.PREMIUM)
            )
            appendField(
                "FirstInstalledVersion:",
                settings.get(SettingsKeys.FIRST_INSTALLED_VERSION)
            )
            appendField(
                "FirstInstallDate:",
                DateUtils2.formatDateTime(settings.get(SettingsKeys.INSTALL_DATE).toLong())
            )
            appendField("AndroidPackageName:", appInfo.getPackageName())

            toString()
        }
    }

    private suspend fun collectUserInfo(): String {
        return ReportBuilder().run {
            appendNewLine()
            appendHeader("User info")
            appendField("LanguageSelectedByUser:", languageSource.getLanguageCodeFromSettings())
            // The country field is filled from the locale repository's language property.
            appendField("CountrySelectedByUser:", countryProvider.language)
            val userName = accountSource.fetchStatus().userName
            // The account name passes through UserName.sanitize before it reaches the report. A
            // null name skips sanitizing, and null is handed to appendField.
            val userString = userName?.let { UserName.sanitize(it) }
            appendField("MyExampleAccount:", userString)
            toString()
        }
    }
}
