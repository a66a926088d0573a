/*
 * Special-permission API for usage stats, adding no members of its own.
 */
package com.quanorix.commongui.gui.guimodules;

public interface IUsageStatsPermissionApi extends ISpecialPermissionApi {
}
