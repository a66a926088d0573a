/*
 * Lists the rule target kinds shown to the user, each pairing a label resource with an integer
 * code. getFromValue maps a code back to its constant, and toString yields the localized label.
 */
package com.quanorix.antispamgui.antispam.entities;

import com.quanorix.antispam.R;
import com.quanorix.commongui.androidapi.GuiResources;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public enum AntispamRuleType {

	NOT_SELECTED(R.string.antispam_choose_person_or_group, -1),
	PERSON(R.string.antispam_person, 3),
	GROUP(R.string.antispam_group, 5),
	ALL_UNKNOWN(R.string.antispam_all_unknown, 0),
	ALL_KNOWN(R.string.antispam_all_known, 1),
	TYPE_ALL(R.string.antispam_all, 4),
	TYPE_ANONYMOUS(R.string.antispam_anonymous, 2);

	public int m_label;

	public int m_value;

	AntispamRuleType(int labelResId, int value) {
		m_label = labelResId;
		m_value = value;
	}

	/**
	 * Linear scan over values(); the codes are unique, so at most one matches, and an unknown code
	 * returns null.
	 */
	public static AntispamRuleType getFromValue(int value) {
		for (AntispamRuleType type : AntispamRuleType.values()) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Mutable list of every constant in declaration order, placeholder NOT_SELECTED included.
	 */
	public static List<AntispamRuleType> getOptions() {
		List<AntispamRuleType> options = new LinkedList<>();
		Collections.addAll(options, AntispamRuleType.values());
		return options;
	}

	public int getValue() {
		return m_value;
	}

	@Override
	public String toString() {
		return GuiResources.getString(m_label);
	}

}
