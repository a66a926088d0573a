/*
 * Abstract event notification controller that adds no members.
 */
package com.quanorix.commongui.gui.common.notifications;

import com.quanorix.commongui.gui.common.controllers.EventNotificationController;

public abstract class ActionNotificationController extends EventNotificationController {
}
