/*
 * Collects analytics events for one daily statistics pass. Callers set a category and a
 * parent-enabled flag, then add entries; each entry becomes an AnalyticsEvent and is kept in
 * insertion order until build hands the events over and resets the builder. The premium variants
 * add an entry only while the licensing provider reports the premium feature set as active.
 */
package com.quanorix.commoncore.core.daily_statistics;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsConverter;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DailyStatisticsBuilder {

	public SettingsProvider m_settingsProvider;
	public LicensingProvider m_licensingProvider;
	public List<AnalyticsEvent> m_events = new LinkedList<>();
	public String m_builderCategory = "Undefined";
	/**
	 * While this is false, every add method drops its entry, so a disabled parent suppresses its
	 * children until build resets the flag to true.
	 */
	public boolean m_builderParentEnabled = true;

	public DailyStatisticsBuilder(SettingsProvider settingsProvider, LicensingProvider licensingProvider) {
		m_settingsProvider = settingsProvider;
		m_licensingProvider = licensingProvider;
	}

	public DailyStatisticsBuilder setCategory(String categoryName) {
		m_builderCategory = categoryName;
		return this;
	}

	public DailyStatisticsBuilder setParentEnabled(boolean enabled) {
		m_builderParentEnabled = enabled;
		return this;
	}

	public DailyStatisticsBuilder addSetting(String eventName, String data) {
		if(m_builderParentEnabled)
			m_events.add(buildAnalyticsEvent(eventName, data));
		return this;
	}

	public DailyStatisticsBuilder addSetting(String eventName, SettingKeyItem<Boolean> settingKey) {
		if(m_builderParentEnabled)
			m_events.add(buildAnalyticsEvent(eventName, getSettingsValue(settingKey)));
		return this;
	}

	public DailyStatisticsBuilder addEvent(String eventName, List<Property> properties) {
		if(m_builderParentEnabled)
			m_events.add(buildAnalyticsEvent(eventName, properties));
		return this;
	}

	/**
	 * Example: after setCategory("Privacy"), addSetting("Scan", true) adds an event named
	 * "Privacy" with the property Scan=True.
	 */
	public DailyStatisticsBuilder addSetting(String eventName, boolean data) {
		if(m_builderParentEnabled)
			m_events.add(buildAnalyticsEvent(eventName, data ? "True" : "False"));
		return this;
	}

	/**
	 * Only the list's size is recorded, converted by AnalyticsConverter.convertCounts.
	 */
	public DailyStatisticsBuilder addSetting(String eventName, List countList) {
		if(m_builderParentEnabled)
			m_events.add(buildAnalyticsEvent(eventName, AnalyticsConverter.convertCounts(countList.size())));
		return this;
	}

	/**
	 * The licence check runs on every call, before the parent flag is tested.
	 */
	public DailyStatisticsBuilder addPremiumSetting(String eventName, String data) {
		if(m_licensingProvider.isPremiumFeatureSetActive() && m_builderParentEnabled)
			m_events.add(buildAnalyticsEvent(eventName, data));
		return this;
	}

	public DailyStatisticsBuilder addPremiumSetting(String eventName, SettingKeyItem<Boolean> settingKey) {
		if(m_licensingProvider.isPremiumFeatureSetActive() && m_builderParentEnabled)
			m_events.add(buildAnalyticsEvent(eventName, getSettingsValue(settingKey)));
		return this;
	}

	public DailyStatisticsBuilder addPremiumSetting(String eventName, List countList) {
		if(m_licensingProvider.isPremiumFeatureSetActive() && m_builderParentEnabled)
			m_events.add(buildAnalyticsEvent(eventName, AnalyticsConverter.convertCounts(countList.size())));
		return this;
	}

	/**
	 * The accumulated list itself is returned, not a copy; a fresh list replaces it so that later
	 * adds do not change what the caller holds.
	 */
	public List<AnalyticsEvent> build() {
		List<AnalyticsEvent> result = m_events;
		m_builderCategory = "Undefined";
		m_builderParentEnabled = true;
		m_events = new LinkedList<>();
		return result;
	}

	public final String getSettingsValue(SettingKeyItem<Boolean> settingKey) {
		Boolean isChecked = m_settingsProvider.get(settingKey);
		String stateValue = (isChecked != null && isChecked) ? "On" : "Off";
		boolean isSet = m_settingsProvider.isSet(settingKey);
		// A null setting reads as "Off", and a setting that was never set is reported with a
		// prefix, for example "Not Set (On)".
		return isSet ? stateValue : StringUtils.format("%s (%s)", "Not Set", stateValue);
	}

	@NonNull
	public final AnalyticsEvent buildAnalyticsEvent(String eventName, List<Property> properties) {
		// Unlike the single-value overload, this event takes eventName as its name instead of the
		// category.
		return new AnalyticsEvent(eventName, properties);
	}

	@NonNull
	public final AnalyticsEvent buildAnalyticsEvent(String name, String value) {
		List<Property> properties = Collections.singletonList(new Property(name, value));
		// The category names the event, and eventName becomes the property key.
		return new AnalyticsEvent(m_builderCategory, properties);
	}

}
