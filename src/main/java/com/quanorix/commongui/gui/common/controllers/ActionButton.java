package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.utilities.AccessRight;

public class ActionButton implements IRestrictedAccess {

	public int m_iconId;
	public int m_code;
	public int m_labelId;
	/**
	 * The constructor always overwrites this default, so a null right passed in stays null.
	 */
	public AccessRight m_accessRight = AccessRight.EVERYONE;

	public ActionButton(int code, int iconId, int messageId, AccessRight accessRight) {
		m_iconId = iconId;
		m_code = code;
		m_labelId = messageId;
		m_accessRight = accessRight;
	}

	/**
	 * Returns constant identifying button.
	 */
	public int getCode() {
		return m_code;
	}

	/**
	 * Returns icon associated with button.
	 */
	public int getIcon() {
		return m_iconId;
	}

	/**
	 * Returns string resource associated with button label.
	 */
	public int getLabel() {
		return m_labelId;
	}

	/**
	 * Sets label of button.
	 */
	public void setLabel(int labelId) {
		m_labelId = labelId;
	}

	@Override
	public AccessRight getRequiredAccessRight() {
		return m_accessRight;
	}
}
