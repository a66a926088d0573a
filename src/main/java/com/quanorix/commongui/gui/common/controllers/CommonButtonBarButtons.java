/*
 * Holds text-only ActionButton constants for the button bar at the bottom of dialogs and pages,
 * each created once at class load by passing 0 for the icon and a string resource for the label.
 * Click handlers identify a pressed button by comparing the received code with the constant's
 * getCode(), as the customer care form does with BUTTON_SUBMIT and BUTTON_OK. Interleaved static
 * blocks make further createButton calls whose results are not stored, in source order with the
 * fields.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;


/**
 * It is common to show button at the bottom of the dialog
 */
public class CommonButtonBarButtons {

	public static final ActionButton BUTTON_OK = ActionButtonFactory.createButton(0, R.string.common_ok);
	public static final ActionButton BUTTON_CLOSE = ActionButtonFactory.createButton(0, R.string.common_close);
	public static final ActionButton BUTTON_CONTINUE = ActionButtonFactory.createButton(0, R.string.common_continue);
	/**
	 * Shares R.string.common_cancel with an unstored createButton call in CommonActionButtons, and
	 * BUTTON_SUBMIT and BUTTON_SET likewise reuse labels created there; whether these yield the
	 * same code is decided inside ActionButtonFactory.
	 */
	public static final ActionButton BUTTON_CANCEL = ActionButtonFactory.createButton(0, R.string.common_cancel);
	public static final ActionButton BUTTON_RETRY = ActionButtonFactory.createButton(0, R.string.common_retry);
	public static final ActionButton BUTTON_SKIP = ActionButtonFactory.createButton(0, R.string.common_skip);
	public static final ActionButton BUTTON_FINISH = ActionButtonFactory.createButton(0, R.string.common_finish);
	public static final ActionButton BUTTON_NEXT = ActionButtonFactory.createButton(0, R.string.common_next);
	public static final ActionButton BUTTON_DONE = ActionButtonFactory.createButton(0, R.string.common_done);
	public static final ActionButton BUTTON_YES = ActionButtonFactory.createButton(0, R.string.common_yes);
	public static final ActionButton BUTTON_NO = ActionButtonFactory.createButton(0, R.string.common_no);
	static {
		ActionButtonFactory.createButton(0, R.string.common_create);
	}
	public static final ActionButton BUTTON_SAVE = ActionButtonFactory.createButton(0, R.string.common_save);
	public static final ActionButton BUTTON_ENABLE = ActionButtonFactory.createButton(0, R.string.common_enable);
	static {
		ActionButtonFactory.createButton(0, R.string.common_disable);
	}
	public static final ActionButton BUTTON_TURN_OFF = ActionButtonFactory.createButton(0, R.string.common_turn_off);
	public static final ActionButton BUTTON_SUBMIT = ActionButtonFactory.createButton(0, R.string.common_submit);
	public static final ActionButton BUTTON_REMOVE = ActionButtonFactory.createButton(0, R.string.common_remove);
	public static final ActionButton BUTTON_REMOVE_ALL = ActionButtonFactory.createButton(0, R.string.common_remove_all);
	static {
		ActionButtonFactory.createButton(0, R.string.common_unlock);
	}
	public static final ActionButton BUTTON_ENTER = ActionButtonFactory.createButton(0, R.string.common_enter);
	public static final ActionButton BUTTON_MORE_INFO = ActionButtonFactory.createButton(0, R.string.common_more_info);
	public static final ActionButton BUTTON_LEAVE = ActionButtonFactory.createButton(0, R.string.common_leave);
	public static final ActionButton BUTTON_SET = ActionButtonFactory.createButton(0, R.string.common_set);
	public static final ActionButton BUTTON_CHANGE = ActionButtonFactory.createButton(0, R.string.common_change);
	static {
		ActionButtonFactory.createButton(0, R.string.common_enable_open_settings);
		// This is the only call in this class that passes a drawable and no text.
		ActionButtonFactory.createButton(R.drawable.action_button_delete);
		ActionButtonFactory.createButton(0, R.string.menu_uninstall);
		ActionButtonFactory.createButton(0, R.string.common_add);
	}
	/**
	 * Declared after the last static block, so it is created after every other createButton call
	 * in this class.
	 */
	public static final ActionButton BUTTON_PROCEED_ANYWAY = ActionButtonFactory.createButton(0, R.string.common_proceed_anyway);
}
