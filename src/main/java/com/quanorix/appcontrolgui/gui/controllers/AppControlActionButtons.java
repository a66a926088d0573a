/*
 * Holds the toolbar action buttons shared by the application-control screens as constants. Each is
 * built once by the factory from an icon resource, a caption string and the access right needed to
 * use it, and all four require ADMIN.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.utilities.AccessRight;

public class AppControlActionButtons {
    /**
     * Created when the class loads, so every screen that refers to a constant gets the same button
     * instance.
     */
    public static final ActionButton ADD_EXCEPTION = ActionButtonFactory.createButton(
            R.drawable.tb_ic_add_exception, R.string.blockListSettings_menuAddException, AccessRight.ADMIN);
    public static final ActionButton BLOCK_BUTTON = ActionButtonFactory.createButton(
            R.drawable.tb_ic_block, R.string.blockedApps_caption, AccessRight.ADMIN);
    // -1: button without icon
    public static final ActionButton BLOCK_APPLICATION = ActionButtonFactory.createButton(
            -1, R.string.addBlockingRule, AccessRight.ADMIN);
    public static final ActionButton REMOVE_EXCEPTION = ActionButtonFactory.createButton(
            R.drawable.tb_ic_remove_exception, R.string.blockListSettings_menuRemoveExceptions, AccessRight.ADMIN);
}
