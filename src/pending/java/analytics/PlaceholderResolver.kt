/*
 * Fills placeholder tokens in a string with values taken from the injected providers and config.
 * replacePlaceholders first unescapes the input, then goes through PLACEHOLDERS in order, and for
 * each token it finds it calls resolve, which picks the provider for that token. resolveAsFlow
 * exposes the same work as a Single through r_2.c, and resolveWrapped wraps the result in UriData.
 */
package analytics

import account.KeySource
import account.UserLookup
import adapter.AdapterContract
import app.association4.AssociationStatusReader
import app.config6.LicenseType
import app.features.FeatureConfigDefaults
import com.quanorix.framework.android.IAndroidApi
import app.shared2.LanguageTags
import app.usb.StringUtils as UsbStringUtils
import com.quanorix.commoncore.core.localization.LocalizationServiceModule as ProfileClock
import io.reactivex.rxjava3.core.Single
import com.quanorix.commoncore.androidapi.DeviceInfo
import device2.TelephonyInfo
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider as ProfileSource
import tu0.r_2
import uri.UriData

class PlaceholderResolver(
    private val config: FeatureConfigDefaults,
    private val appVersionProvider: ProfileSource,
    private val countryProvider: DeviceInfo,
    private val userLookup: UserLookup,
    private val navigationTokenSource: KeySource,
    private val googleAccountProvider: AssociationStatusReader,
    private val settingsProvider: TelephonyInfo,
    private val localeProvider: ProfileClock,
) : AdapterContract, IAndroidApi {

    fun resolveAsFlow(placeholder: String): Single<String> = r_2.c {
        replacePlaceholders(placeholder)
    }

    suspend fun replacePlaceholders(segment: String): String {
        // Blank input comes back as it is, so no unescaping is done and no provider is called.
        if (segment.isBlank()) return segment
        var result = UsbStringUtils.unescapeUnicodeAmp(segment)
        // Tokens are replaced in list order, so a resolved value that contains a later token gets
        // expanded too.
        PLACEHOLDERS.forEach { placeholder ->
            if (result.contains(placeholder)) {
                // resolve runs only for tokens that are present, at most once per token, and
                // replace swaps every occurrence of it.
                result = result.replace(placeholder, resolve(placeholder))
            }
        }
        return result
    }

    override suspend fun resolveWrapped(placeholder: String): UriData {
        return UriData(replacePlaceholders(placeholder))
    }

    /**
     * The else branch returns the token unchanged; each entry in PLACEHOLDERS has its own branch.
     */
    private suspend fun resolve(placeholder: String): String = when (placeholder) {
        "[[user]]" -> userId()
        "[[languageId]]" -> LanguageTags.getLcid(localeProvider.getActiveLanguageCode()).toString()
        "[[language]]" -> LanguageTags.getLanguageTag(localeProvider.getActiveLanguageCode())
        "[[googleAccount]]" -> {
            val status = googleAccountProvider.fetchStatus()
            // A missing user name becomes an empty string, so the token is removed instead of left
            // in place.
            status.userName ?: ""
        }
        "[[partnerId]]" -> config.get(FeatureConfigDefaults.retryCountOption).toLong().toString()
        "[[navigationToken]]" -> navigationToken()
        "[[appCode]]" -> config.get(FeatureConfigDefaults.versionCodeOption).toLong().toString()
        "[[country]]" -> countryProvider.getDeviceCountry()
        "[[appVersion]]" -> appVersionProvider.getBuildVersion()
        "[[resellerId]]" -> config.get(FeatureConfigDefaults.labelOption)
        "[[productCode]]" -> config.productCodeFor(LicenseType.PREMIUM).toString()
        else -> placeholder
    }

    private suspend fun userId(): String {
        val user = userLookup.lookup()
        // A null lookup result or a null userId yields an empty string.
        return user?.userId ?: ""
    }

    private suspend fun navigationToken(): String {
        val token = navigationTokenSource.fetchToken()?.token
        // A null or blank token, for example "   ", turns into "".
        return if (token.isNullOrBlank()) "" else token
    }

    companion object {
        val PLACEHOLDERS = arrayOf(
            "[[user]]",
            "[[productCode]]",
            "[[language]]",
            "[[languageId]]",
            "[[country]]",
            "[[googleAccount]]",
            "[[resellerId]]",
            "[[partnerId]]",
            "[[appVersion]]",
            "[[appCode]]",
            "[[navigationToken]]",
        )
    }
}
