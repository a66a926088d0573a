package com.quanorix.antispamgui.antispam.entities;

import com.quanorix.antispam.R;
import com.quanorix.commongui.androidapi.GuiResources;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Trieda reprezentuje akciu pravidla.
 */
public enum AntispamRuleAction {

	/**
	 * Hodnota určuje, že pravidlo nemá definovanú akciu.
	 */
	NO_ACTION(R.string.antispam_choose_action),

	/**
	 * Hodnota určuje, že daný komunikačný kanál (prijatý hovor / odchádzajúci hovor) je zablokovaný.
	 */
	BLOCK(R.string.common_block),

	/**
	 * Hodnota určuje, že daný komunikačný kanál (prijatý hovor / odchádzajúci hovor) je povolený.
	 */
	ALLOW(R.string.common_allow);

	public int m_labelId;

	private AntispamRuleAction(int labelResId) {
		m_labelId = labelResId;
	}

	/**
	 * Returns a fresh mutable list in declaration order, NO_ACTION included, so a caller can drop
	 * entries without affecting other callers.
	 */
	public static List<AntispamRuleAction> getOptions() {
		List<AntispamRuleAction> options = new LinkedList<>();
		Collections.addAll(options, AntispamRuleAction.values());
		return options;
	}

	@Override
	public String toString() {
		// Resolved on every call, so the text follows the current resources.
		return GuiResources.getString(m_labelId);
	}
}
