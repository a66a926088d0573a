/*
 * Runtime-permission API for background location, adding no members of its own.
 */
package com.quanorix.commongui.gui.guimodules;

public interface IBackgroundLocationPermissionApi extends IRuntimePermissionApi {
}
