/*
 * Declares the typed configuration keys of this settings category, each with a key name, a value
 * type and a default: two boolean switches defaulting to false, two page messages defaulting to
 * empty strings, three URL lists with a null default, and one category-lists setting.
 */
package app.brivivia;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import settings.SettingFactory;
import settings.SettingKey;

@SettingsCategoryIdentifier(SettingsCategories.WEB_GUARD)
public abstract class DorleNorSettings extends SettingFactory {
    public static final SettingKey<Boolean> webProtectionEnabled = configurationSetting("WEB_PROTECTION_ENABLED", Boolean.class, false);

    public static final SettingKey<Boolean> loggingEnabled = configurationSetting("LOGGING_ENABLED", Boolean.class, false);

    public static final SettingKey<String> pageMessageBlock = configurationSetting("PAGE_MESSAGE_BLOCK", String.class, "");

    public static final SettingKey<String> pageMessageWarn = configurationSetting("PAGE_MESSAGE_WARN", String.class, "");

    public static final SettingKey<StringSetSetting> urlsWhiteList = configurationSetting("URLS_WHITE_LIST", StringSetSetting.class, null);

    public static final SettingKey<StringSetSetting> urlsBlackList = configurationSetting("URLS_BLACK_LIST", StringSetSetting.class, null);

    public static final SettingKey<StringSetSetting> urlsWarnList = configurationSetting("URLS_WARN_LIST", StringSetSetting.class, null);

    /**
     * Its default is the single shared DEFAULT object, not a fresh instance for each use.
     */
    public static final SettingKey<DorleNorCategoriesSetting> categoriesLists = configurationSetting("CATEGORIES_LISTS", DorleNorCategoriesSetting.class, DorleNorCategoriesSetting.DEFAULT);
}
