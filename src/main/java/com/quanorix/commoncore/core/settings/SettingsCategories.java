/*
 * Maps settings category names to enum constants: each constant stores its lowercase name, and
 * getCategory scans values() in declaration order for an exact, case-sensitive match.
 */
package com.quanorix.commoncore.core.settings;

import com.quanorix.framework.proguard.NotObfuscable;

@NotObfuscable
public enum SettingsCategories {

	ANTIVIRUS("antivirus"),
	ANTISPAM("antispam"),
	SETTINGS("settings"),
	APP_CONTROL("appcontrol"),
	ANTIPHISHING("antiphishing"),
	ANTITHEFT("antitheft"),
	DEVICE_MANAGEMENT("devicemanagement");

	public static SettingsCategories getCategory(String categoryName) {
		SettingsCategories returnValue = null;
		SettingsCategories[] allCategories = SettingsCategories.values();
		int categoriesLength = allCategories.length;

		for (int i = 0; i < categoriesLength; i++) {
			// A miss, including null input, returns null; for example "antitheft" gives ANTITHEFT,
			// but "AntiTheft" gives null.
			if (allCategories[i].getName().equals(categoryName)) {
				returnValue = allCategories[i];
				break;
			}
		}

		return returnValue;
	}

	public String m_name;

	SettingsCategories(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}
}
