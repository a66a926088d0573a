/*
 * Holds the shared action buttons for antivirus items, each built once from an icon and a label
 * resource through ActionButtonFactory. The ignore, restore and review-resolve buttons are given
 * AccessRight.ADMIN, while the quarantine button is created without any access right argument.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antivirusgui.R;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.utilities.AccessRight;

public class AntivirusActionButtons {
	/**
	 * Created with the two-argument factory call, so unlike the three buttons below it carries no
	 * access right.
	 */
	public static final ActionButton QUARANTINE_BUTTON = ActionButtonFactory.createButton(R.drawable.ic_av_quarantine, R.string.antivirus_quarantine);
	public static final ActionButton IGNORE_BUTTON = ActionButtonFactory.createButton(R.drawable.ic_av_ignore, R.string.antivirus_ignore, AccessRight.ADMIN);
	public static final ActionButton RESTORE_BUTTON = ActionButtonFactory.createButton(R.drawable.ic_av_restore, R.string.antivirus_restore, AccessRight.ADMIN);
	public static final ActionButton REVIEW_RESOLVE_BUTTON = ActionButtonFactory.createButton(R.drawable.ic_av_review, R.string.antivirus_review_resolve, AccessRight.ADMIN);
}
