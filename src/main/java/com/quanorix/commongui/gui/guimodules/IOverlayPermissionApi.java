package com.quanorix.commongui.gui.guimodules;

/**
 * The interface Overlay permission api.
 */
public interface IOverlayPermissionApi extends ISpecialPermissionApi {
}
