package com.quanorix.commongui.gui.guimodules;

/**
 * Access notification policy permission api
 */
public interface IAccessNotificationPolicyPermissionApi extends ISpecialPermissionApi {
}
