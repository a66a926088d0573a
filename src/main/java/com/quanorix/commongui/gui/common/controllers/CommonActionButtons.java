/*
 * Defines shared ActionButton constants for action bars and menus, each built once during class
 * initialization through ActionButtonFactory.createButton from an icon resource, a text resource
 * and, for some, an access right. Field initializers and static blocks run in source order, so
 * every createButton call here, including those whose results are not stored, happens in the order
 * written. EMPTY_BUTTON_LIST gives callers a shared list meaning no buttons.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.utilities.AccessRight;

import java.util.Collections;
import java.util.List;

public class CommonActionButtons {

	//navigation
	public static final ActionButton BACK_BUTTON = ActionButtonFactory.createButton(R.id.back_button, 0, 0);
	public static final ActionButton DONE_BUTTON = ActionButtonFactory.createButton(R.id.done_button, 0, 0);

	//common
	static {
		// These calls keep no reference to the created buttons and are made only for the factory
		// call itself; because static blocks run in order with the field initializers, moving them
		// changes where they fall in the sequence of createButton calls.
		ActionButtonFactory.createButton(0, R.string.common_submit);
		ActionButtonFactory.createButton(0, R.string.common_save);
	}
	public static final ActionButton ABOUT_BUTTON = ActionButtonFactory.createButton(R.drawable.action_button_help, R.string.actionbar_about);
	public static final ActionButton CUSTOMER_CARE_BUTTON = ActionButtonFactory.createButton(R.drawable.action_button_help, R.string.customer_care);
	/**
	 * Icon-only: the single-argument overload gets no text resource.
	 */
	public static final ActionButton OVERFLOW_BUTTON = ActionButtonFactory.createButton(R.drawable.action_button_menu);
	static {
		ActionButtonFactory.createButton(R.drawable.action_button_cancel, R.string.common_cancel);
	}
	public static final ActionButton HELP_BUTTON = ActionButtonFactory.createButton(R.drawable.action_button_help, R.string.actionbar_help);
	public static final ActionButton EDIT_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_edit, R.string.common_edit);
	/**
	 * The ADMIN variants use the same icon and text as their plain counterpart and differ only by
	 * AccessRight.ADMIN; for example, EDIT_BUTTON and ADMIN_EDIT_BUTTON share menu_icon_edit and
	 * common_edit.
	 */
	public static final ActionButton ADMIN_EDIT_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_edit, R.string.common_edit, AccessRight.ADMIN);
	public static final ActionButton DELETE_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_remove, R.string.common_remove);
	public static final ActionButton ADMIN_DELETE_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_remove, R.string.common_remove, AccessRight.ADMIN);
	public static final ActionButton ADD_BUTTON = ActionButtonFactory.createButton(R.drawable.action_button_add);
	/**
	 * Passes 0 as the text to reach the overload that takes an access right, so it matches
	 * ADD_BUTTON apart from AccessRight.ADMIN.
	 */
	public static final ActionButton ADMIN_ADD_BUTTON = ActionButtonFactory.createButton(R.drawable.action_button_add, 0, AccessRight.ADMIN);
	public static final ActionButton ADD_RULE_BUTTON = ActionButtonFactory.createButton(R.drawable.action_button_add, R.string.common_add_rule);
	public static final ActionButton ADMIN_ADD_RULE_BUTTON = ActionButtonFactory.createButton(R.drawable.action_button_add, R.string.common_add_rule, AccessRight.ADMIN);

	public static final ActionButton SETTINGS_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_settings, R.string.menu_settings);
	public static final ActionButton LICENSE_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_instructions, R.string.common_license);
	public static final ActionButton ADMIN_SHARE_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_share, R.string.common_share, AccessRight.ADMIN);
	/**
	 * Here the unsuffixed name carries the ADMIN right and UNINSTALL_BUTTON_USER is the variant
	 * without one, which is the reverse of the ADMIN_ prefix used above.
	 */
	public static final ActionButton UNINSTALL_BUTTON = ActionButtonFactory.createButton(R.drawable.menu_icon_settings_uninstall, R.string.menu_uninstall, AccessRight.ADMIN);
	public static final ActionButton UNINSTALL_BUTTON_USER = ActionButtonFactory.createButton(R.drawable.menu_icon_settings_uninstall, R.string.menu_uninstall);
	public static final ActionButton SELECT_ALL_BUTTON = ActionButtonFactory.createButton(R.drawable.action_button_select_all, R.string.common_select_all);
	public static final ActionButton DEBUG_BUTTON = ActionButtonFactory.createButton(R.drawable.action_button_debug, R.string.debug);

	/**
	 * Text-only buttons pass 0 in the icon slot.
	 */
	public static final ActionButton ACCEPT_BUTTON = ActionButtonFactory.createButton(0, R.string.startup_accept);
	public static final ActionButton DECLINE_BUTTON = ActionButtonFactory.createButton(0, R.string.startup_decline);
	public static final ActionButton ALLOW_BUTTON = ActionButtonFactory.createButton(0, R.string.common_allow);
	static {
		ActionButtonFactory.createButton(0, R.string.common_set);
		ActionButtonFactory.createButton(0, R.string.common_update);
	}

	/**
	 * Collections.emptyList() is immutable, so adding to this list throws
	 * UnsupportedOperationException; callers that need a list they can fill must create their own.
	 */
	public static final List<ActionButton> EMPTY_BUTTON_LIST = Collections.emptyList();

}
