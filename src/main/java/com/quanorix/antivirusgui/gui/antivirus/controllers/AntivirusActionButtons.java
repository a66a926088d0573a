package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.utilities.AccessRight;

/**
 * Only QUARANTINE_BUTTON is created without an access right. The ignore, restore and review
 * buttons all require ADMIN.
 */
public class AntivirusActionButtons {
	public static final ActionButton QUARANTINE_BUTTON = ActionButtonFactory.createButton(2131165562, 2131559095);
	public static final ActionButton IGNORE_BUTTON = ActionButtonFactory.createButton(2131165546, 2131559060, AccessRight.ADMIN);
	public static final ActionButton RESTORE_BUTTON = ActionButtonFactory.createButton(2131165568, 2131559511, AccessRight.ADMIN);
	public static final ActionButton REVIEW_RESOLVE_BUTTON = ActionButtonFactory.createButton(2131165754, 2131559055, AccessRight.ADMIN);
}
