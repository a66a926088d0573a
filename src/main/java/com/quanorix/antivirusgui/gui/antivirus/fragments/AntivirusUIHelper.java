package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antivirusgui.R;
import com.quanorix.commongui.gui.controls.fragments.ObjectWithResourceStringLabel;

import java.util.ArrayList;
import java.util.List;

public class AntivirusUIHelper {

	/**
	 * SCHEDULED and FIRST_SCAN share one label. Every type not listed falls to the default label,
	 * and a null type throws NullPointerException at the switch.
	 */
	public static int getScanTypeLabel(ScanReport.ScanType type) {
		int txt;
		switch (type) {
			case SCHEDULED:
			case FIRST_SCAN:
				txt = R.string.antivirus_scheduled_scan;
				break;
			case SCAN_WHILE_CHARGING:
				txt = R.string.antivirus_scan_while_charging;
				break;
			case REMOTE_SCAN:
				txt = R.string.antivirus_scan_type_remote;
				break;
			default:
				txt = R.string.antivirus_scan_type_manual;
		}
		return txt;
	}

	public enum DatabaseWarningIntervals {

		/**
		 * Jeden den.
		 */
		ONE_DAY(1, R.string.common_1_day),
		/**
		 * Tri dni.
		 */
		THREE_DAYS(3, R.string.common_3_days),
		/**
		 * Sedem dni.
		 */
		SEVEN_DAYS(7, R.string.common_7_days),
		/**
		 * Strnast dni.
		 */
		FOURTEEN_DAYS(14, R.string.common_14_days),
		/**
		 * Tridsat dni.
		 */
		THIRTY_DAYS(30, R.string.common_30_days),
		/**
		 * Devadesiat dni.
		 */
		NINETY_DAYS(90, R.string.common_90_days),
		/**
		 * Jeden rok.
		 */
		ONE_YEAR(365, R.string.common_1_year);

		/**
		 * Day values match the constant names, from 1 up to 365 for ONE_YEAR.
		 */
		public int m_valueInDays;
		public int m_textResourceId;

		public int getTextResourceId() {
			return m_textResourceId;
		}

		private DatabaseWarningIntervals(int value, int textResourceId) {
			m_valueInDays = value;
			m_textResourceId = textResourceId;
		}

		/**
		 * Dostane text resource id prislucny k hodnote v dnoch.
		 * 
		 * @param value
		 *            {@link DatabaseWarningIntervals#m_valueInDays}
		 * @return {@link DatabaseWarningIntervals#m_textResourceId}
		 */
		public static int getTextResourceId(int value) {
			// Returns the label of the first interval with exactly this day count. Any other
			// value, such as 5, gets the fallback label.
			for (DatabaseWarningIntervals warninIntervals : DatabaseWarningIntervals
					.values()) {
				if (warninIntervals.m_valueInDays == value) {
					return warninIntervals.m_textResourceId;
				}
			}
			return R.string.antivirus_db_warning_custom_interval;
		}

		/**
		 * Vytvori zoznam intervalov s ich popismi. Ak zvolena hodnota nie je
		 * medzi intervalmi, prida ju na zaciatok zoznamu.
		 * 
		 * @param selectedValue
		 *            zvolena hodnota
		 * @return zoznam hodnot s popismi
		 */
		public static List<ObjectWithResourceStringLabel<Integer>> getValues(int selectedValue) {
			// Entries follow declaration order: 1, 3, 7, 14, 30, 90, 365.
			List<ObjectWithResourceStringLabel<Integer>> values = new ArrayList<ObjectWithResourceStringLabel<Integer>>();

			boolean selectedValueFound = false;

			for (DatabaseWarningIntervals warningInterval : DatabaseWarningIntervals.values()) {
				values.add(new ObjectWithResourceStringLabel<Integer>(
						warningInterval.m_textResourceId,
						warningInterval.m_valueInDays));

				if (!selectedValueFound) {
					// Once a match is found the flag stays true for the rest of the loop.
					selectedValueFound = (warningInterval.m_valueInDays == selectedValue);
				}
			}

			// A value not among the intervals is prepended, so 5 yields eight entries starting
			// with 5. A listed value adds no duplicate entry.
			if (!selectedValueFound) {
				values.add(
						0,
						new ObjectWithResourceStringLabel<Integer>(
								R.string.antivirus_db_warning_custom_interval,
								selectedValue));
			}

			return values;
		}

	}
}
