/*
 * Backs a campaignData string property with the settings repository, using a delegate bound to the
 * CAMPAIGN_DATA setting key.
 */
package install.referrer.di;

import app.base2.SettingsKeys;

import dr0.a_2;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import settings.SettingDelegates;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsServiceModule;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class CampaignDataHolder {
    public final ReadWriteProperty campaignData$delegate;

    /**
     * Holds the KProperty for campaignData, a getter returning String, which Kotlin's delegate
     * access passes to the ReadWriteProperty when the value is read or written.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(CampaignDataHolder.class, "campaignData", "getCampaignData()Ljava/lang/String;", 0))};

    public CampaignDataHolder(SettingsServiceModule settingsRepository) {
        a_2 adapter = a_2.a;
        SettingKeyItem key = SettingsKeys.CAMPAIGN_DATA;
        // The campaign data is stored in and read from the settings repository.
        this.campaignData$delegate = SettingDelegates.delegate(adapter, settingsRepository, key);
    }
}
