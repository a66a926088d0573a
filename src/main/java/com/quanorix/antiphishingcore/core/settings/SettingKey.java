/*
 * Declares the antiphishing module's setting keys as public static constants, each built once when
 * the class loads by a SettingKeyBase factory from a key string, a value type and a default value.
 * The on/off switches use initConfigSetting, while the stored entities and numeric values use
 * initApplicationSetting. The block-unsupported-browsers switch also passes AccessRight.ADMIN. The
 * entity-typed keys default to null, so code reading them has to handle an absent value.
 */
package com.quanorix.antiphishingcore.core.settings;

import com.quanorix.antiphishingcore.common.entities.AntiphishingHistoryEntity;
import com.quanorix.antiphishingcore.common.entities.AntiphishingUnprotectedBrowserVisit;
import com.quanorix.antiphishingcore.common.entities.BrowserToastHistory;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;
import com.quanorix.framework.settings.SettingKeyBase;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.utilities.AccessRight;

/**
 * Places every key below under the ANTIPHISHING settings category. The superclass is written with
 * its full name because it has the same simple name as this class.
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTIPHISHING)
public class SettingKey extends com.quanorix.commoncore.core.settings.SettingKey {
    /**
     * Indication of enabled antiphishing core
     */
    public static final SettingKeyItem<Boolean> ANTIPHISHING_ACTIVE = SettingKeyBase.initConfigSetting("ANTIPHISHING_ACTIVE", Boolean.class, Boolean.TRUE);

    /**
     * Pages count statistics for antiphishing
     */
    public static final SettingKeyItem<AntiphishingHistoryEntity> ANTIPHISHING_BROWSERS_PAGE_COUNTS = SettingKeyBase.initApplicationSetting("ANTIPHISHING_BROWSERS_PAGE_COUNTS", AntiphishingHistoryEntity.class, null);
    /**
     * Long-valued setting with a default of 0l when nothing has been stored.
     */
    public static final SettingKeyItem<Long> ANTIPHISHING_LOG_LAST_HISTORY = SettingKeyBase.initApplicationSetting("ANTIPHISHING_LOG_LAST_HISTORY", Long.class, 0l);
    /**
     * Integer-valued setting with a default of 0 when nothing has been stored.
     */
    public static final SettingKeyItem<Integer> ANTIPHISHING_NEW_ITEMS_COUNT = SettingKeyBase.initApplicationSetting("ANTIPHISHING_NEW_ITEMS_COUNT", Integer.class, 0);

    /**
     * Blocking unsupported browser
     */
    public static final SettingKeyItem<Boolean> ANTIPHISHING_BLOCK_UNSUPPORTED_BROWSERS = SettingKeyBase.initConfigSetting("ANTIPHISHING_BLOCK_UNSUPPORTED_BROWSERS", Boolean.class, Boolean.FALSE, AccessRight.ADMIN);

    /**
     * Visit to unprotected browser application
     */
    public static final SettingKeyItem<AntiphishingUnprotectedBrowserVisit> ANTIPHISHING_UNPROTECTED_BROWSER_VISIT = SettingKeyBase.initApplicationSetting("ANTIPHISHING_UNPROTECTED_BROWSER_VISIT", AntiphishingUnprotectedBrowserVisit.class, null);
    /**
     * List of BrowserToastHistory objects
     * Stores information about showing of 'supported browser' toast
     */
    public static final SettingKeyItem<BrowserToastHistory> ANTIPHISHING_SUPPORTED_BROWSERS_TOAST_HISTORY_LIST = SettingKeyBase.initApplicationSetting("ANTIPHISHING_SUPPORTED_BROWSERS_TOAST_HISTORY_LIST", BrowserToastHistory.class, null);
}
