package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.AccessRight;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class responsible for creating action buttons - instances of ActionButton.
 */
public class ActionButtonFactory {

	/**
	 * Adds to the given list in place and returns it. A null list gets a new one only when there
	 * is something to add; a null list with no buttons returns null.
	 */
	public static List<ActionButton> appendButtons(List<ActionButton> actionButtons, ActionButton... appendedActionButton) {
		if (actionButtons == null && appendedActionButton.length > 0) {
			actionButtons = new ArrayList<>(appendedActionButton.length);
		}

		for (ActionButton actionButton : appendedActionButton) {
			actionButtons.add(actionButton);
		}

		return actionButtons;
	}

	/**
	 * Creates button with the icon {@code iconId} and no label. The icon id is used as the button code.
	 *
	 * @param iconId id of resource of icon
	 */
	public static ActionButton createButton(int iconId) {
		// With label 0 the icon id becomes the code.
		int buttonId = generateButtonCode(0, iconId);
		return createButton(buttonId, iconId, 0, AccessRight.EVERYONE);
	}

	/**
	 * Creates list of action buttons passed via {@code actionButtons}.
	 *
	 * @param actionButtons buttons to be part of button bar
	 */
	public static List<ActionButton> createButtons(ActionButton... actionButtons) {
		// No arguments yields null rather than an empty list.
		return appendButtons(null, actionButtons);
	}

	/**
	 * The label id wins over the icon id. Example: label 0 and icon i gives code i; both 0 logs an
	 * error and gives -1.
	 */
	public static int generateButtonCode(int labelId, int iconId) {
		int code;
		if (labelId != 0) {
			code = labelId;
		} else if (iconId != 0) {
			code = iconId;
		} else {
			Logger.error(ActionButtonFactory.class, "generateButtonCode - at least on of labelId, iconId must not be 0");
			code = -1;
		}
		return code;
	}

	/**
	 * Creates button using passed {@code labelId} and {@code iconId}.
	 *
	 * @param iconId  id of resource of icon
	 * @param labelId id of string resource representing displayed label of the button
	 */
	public static ActionButton createButton(int iconId, int labelId) {
		return createButton(iconId, labelId, AccessRight.EVERYONE);
	}

	/**
	 * Creates button using passed {@code code}, {@code labelId} and {@code iconId}.
	 *
	 * @param code    button identifier.
	 * @param iconId  id of resource of icon
	 * @param labelId id of string resource representing displayed label of the button
	 */
	public static ActionButton createButton(int code, int iconId, int labelId) {
		return createButton(code, iconId, labelId, AccessRight.EVERYONE);
	}

	public static ActionButton createButton(int iconId, int labelId, AccessRight right) {
		int buttonId = generateButtonCode(labelId, iconId);
		return createButton(buttonId, iconId, labelId, right);
	}

	/**
	 * Appends the specified list of action buttons to the end of passed list {@code actionButtons}.
	 *
	 * @param actionButtons         list of action buttons.
	 * @param appendedActionButtons list of action buttons to be appended to the end of list {@code actionButtons}
	 * @return extended list of action buttons
	 */
	public static List<ActionButton> appendButtons(List<ActionButton> actionButtons, List<ActionButton> appendedActionButtons) {
		// Same rules as the varargs overload; a null or empty appended list leaves a null
		// actionButtons as null.
		if (actionButtons == null && appendedActionButtons != null && appendedActionButtons.size() > 0) {
			actionButtons = new ArrayList<>(appendedActionButtons.size());
		}

		if (appendedActionButtons != null) {
			for (ActionButton actionButton : appendedActionButtons) {
				actionButtons.add(actionButton);
			}
		}

		return actionButtons;
	}

	public static ActionButton createButton(int code, int iconId, int labelId, AccessRight right) {
		return new ActionButton(code, iconId, labelId, right);
	}
}
