/*
 * Supplies the two selectable scan levels, each pairing a numeric level id with a string resource,
 * and looks a level up by its id.
 */
package com.quanorix.antivirusgui.gui.common;

import com.quanorix.antivirus.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.logger.Logger;

import java.util.LinkedList;

public class AntivirusLevels {

	/**
	 * Stays null until the first getScanLevels call fills it; later calls return this same list.
	 */
	public static LinkedList<AntivirusLevelUI> m_levels; // init lazy

	public static class AntivirusLevelUI {

		public int m_idScan;
		public int m_stringId;

		public AntivirusLevelUI(int idScan, int stringId) {
			m_idScan = idScan;
			m_stringId = stringId;
		}

		public int getScanLevelId() {
			return m_idScan;
		}

		public int getStringId() {
			return m_stringId;
		}

		/**
		 * Returns the resource text, so printing the item shows its label rather than its ids.
		 */
		@Override
		public String toString() {
			return GuiResources.getString(m_stringId);
		}
	};

	public static LinkedList<AntivirusLevelUI> getScanLevels() {

		if (m_levels == null) {
			m_levels = new LinkedList<AntivirusLevels.AntivirusLevelUI>();

			m_levels.add(new AntivirusLevelUI(1, R.string.antivirus_scan_level_smart));
			m_levels.add(new AntivirusLevelUI(2, R.string.antivirus_scan_level_deep));
		}

		return m_levels;
	}

	/**
	 * Searches the shared list by id: 1 yields the smart entry, while an unknown id such as 5 logs
	 * a warning and yields a new deep-level object (id 2) rather than the list's own entry.
	 */
	public static AntivirusLevelUI getScanLevel(int scanLevel) {

		AntivirusLevelUI level = null;

		for (AntivirusLevelUI item : getScanLevels()) {
			if (item.getScanLevelId() == scanLevel) {
				level = item;
				break;
			}
		}

		if (level == null) {
			Logger.warning(AntivirusLevels.class, "getScanLevel() unknown scan level", scanLevel);
			level = new AntivirusLevelUI(2, R.string.antivirus_scan_level_deep);
		}

		return level;
	}
}
