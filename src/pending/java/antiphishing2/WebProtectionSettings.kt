package antiphishing2

import com.quanorix.commoncore.core.settings.SettingsCategories
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier
import settings.SettingFactory

/**
 * Feature flags for web and social-media protection.
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTIPHISHING)
object WebProtectionSettings : SettingFactory() {
    /** Whether web protection is active. */
    val webProtectionActive = configurationSetting(
        name = "WEB_PROTECTION_ACTIVE",
        type = Boolean::class.java,
        default = false,
    )

    /** Whether social-media protection is active. */
    val socialsProtectionActive = configurationSetting(
        name = "SOCIALS_PROTECTION_ACTIVE",
        type = Boolean::class.java,
        default = false,
    )
}
