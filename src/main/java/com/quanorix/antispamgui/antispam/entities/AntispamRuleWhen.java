/*
 * Lists the choices for when a rule applies, each tied to a label resource that toString resolves
 * to localized text.
 */
package com.quanorix.antispamgui.antispam.entities;

import com.quanorix.antispam.R;
import com.quanorix.commongui.androidapi.GuiResources;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public enum AntispamRuleWhen {

	NOT_SELECTED(R.string.antispam_choose_time),
	ALWAYS(R.string.common_always),
	CUSTOM(R.string.common_custom);

	public int m_labelId;

	AntispamRuleWhen(int labelId) {
		m_labelId = labelId;
	}

	/**
	 * New mutable list with all three constants in declaration order, NOT_SELECTED first.
	 */
	public static List<AntispamRuleWhen> getOptions() {
		List<AntispamRuleWhen> options = new LinkedList<>();
		Collections.addAll(options, AntispamRuleWhen.values());
		return options;
	}

	@Override
	public String toString() {
		return GuiResources.getString(m_labelId);
	}

}
