package com.quanorix.commongui.gui.guimodules;

/**
 * Notification access permission api
 */
public interface INotificationAccessPermissionApi extends ISpecialPermissionApi {
}
