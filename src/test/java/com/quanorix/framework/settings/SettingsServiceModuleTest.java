package com.quanorix.framework.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.framework.components.ApplicationComponentsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings as modules reach them: SettingsProvider over the registered SettingsServiceModule.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsServiceModuleTest {

	public static final SettingKeyItem<Long> INTERVAL = SettingKeyBase.initApplicationSetting("interval", Long.class, 60L);
	public static final SettingKeyItem<Boolean> ENABLED = SettingKeyBase.initConfigSetting("enabled", Boolean.class, false);
	public static final SettingKeyItem<SerializableStringListItem> NAMES = SettingKeyBase.initApplicationSetting("names", SerializableStringListItem.class, null);

	public SettingsProvider m_settings = new SettingsProvider();
	public List<String> m_changes = new ArrayList<>();

	@Before
	public void setUp() {
		ApplicationComponentsManager.clearInstance();
		ApplicationComponentsManager.getInstance().setCurrentContext(RuntimeEnvironment.getApplication());
		ApplicationComponentsManager.getInstance().registerServiceModule(SettingsServiceModule.class, new SettingsServiceModule());
	}

	@Test
	public void valueReadsAsDefaultUntilWrittenAndSurvivesANewModule() {
		SettingsServiceModule settingsModule = ApplicationComponentsManager.getInstance().getServiceModule(SettingsServiceModule.class);
		assertFalse(settingsModule.existDefaultSettingsFile());
		assertEquals(Long.valueOf(60L), m_settings.get(INTERVAL));

		m_settings.set(INTERVAL, 15L);
		m_settings.set(ENABLED, true);
		ApplicationComponentsManager.getInstance().registerServiceModule(SettingsServiceModule.class, new SettingsServiceModule());

		assertTrue(settingsModule.existDefaultSettingsFile());
		assertEquals(Long.valueOf(15L), m_settings.get(INTERVAL));
		assertEquals(true, m_settings.get(ENABLED));
		m_settings.remove(INTERVAL);
		assertEquals(Long.valueOf(60L), m_settings.get(INTERVAL));
	}

	@Test
	public void listItemsKeepTheirIndexWhenAnotherIsRemoved() {
		m_settings.addList(NAMES, new SerializableStringListItem("a"));
		m_settings.addList(NAMES, new SerializableStringListItem("b"));
		m_settings.addList(NAMES, new SerializableStringListItem("c"));

		m_settings.removeList(NAMES, m_settings.getList(NAMES).get(1));
		SerializableStringListItem last = m_settings.getList(NAMES).get(1);
		last.m_value = "C";
		m_settings.updateList(NAMES, last);

		List<SerializableStringListItem> names = m_settings.getList(NAMES);
		assertEquals(2, names.size());
		assertEquals("a", names.get(0).getValue());
		assertEquals("C", names.get(1).getValue());
		assertEquals(2, names.get(1).getIndex());
	}

	@Test
	public void listenersHearTheirKeyAndTheConfigurationListenerOnlyConfigurationKeys() {
		m_settings.registerSettingsChangeListener(INTERVAL, (key, value, type) -> m_changes.add(key + "=" + value + " " + type));
		m_settings.setConfigurationSettingsChangeListener((key, value, type) -> m_changes.add("config " + key + "=" + value));

		m_settings.set(INTERVAL, 30L);
		m_settings.set(ENABLED, true);
		Map<SettingKeyItem<?>, Object> imported = new HashMap<>();
		imported.put(ENABLED, new SettingsServiceModule.SettingsDefaultValue());
		SettingsHelper.setSettings(imported);

		assertEquals(List.of("interval=30 SET", "config enabled=true", "config enabled=false"), m_changes);
		assertEquals(false, m_settings.get(ENABLED));
	}
}
