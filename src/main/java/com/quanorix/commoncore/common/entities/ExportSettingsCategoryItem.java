/*
 * Groups the exported settings items that belong to one settings category. The list reference
 * passed to the constructor is stored as is, so later changes the caller makes to it show through
 * getExportSettingsItems.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.commoncore.core.settings.SettingsCategories;

import java.util.List;

public class ExportSettingsCategoryItem {
	public SettingsCategories m_category;
	public List<ExportSettingsItem> m_exportSettingsItems;

	public ExportSettingsCategoryItem(SettingsCategories category, List<ExportSettingsItem> exportSettingsItems) {
		this.m_category = category;
		this.m_exportSettingsItems = exportSettingsItems;
	}

	public List<ExportSettingsItem> getExportSettingsItems() {
		return m_exportSettingsItems;
	}

	public SettingsCategories getSettingsCategory() {
		return m_category;
	}
}
