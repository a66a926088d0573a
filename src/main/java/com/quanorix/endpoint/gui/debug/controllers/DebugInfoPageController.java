/*
 * Endpoint version of the shared debug information page. Its only change is to open the
 * endpoint-specific actions controller as its actions sub-page.
 */
package com.quanorix.endpoint.gui.debug.controllers;

import com.quanorix.commongui.gui.debug.controllers.DebugActionsPageControllerBase;

/**
 * Debug information page controller
 *
 */

public class DebugInfoPageController extends com.quanorix.commongui.gui.debug.controllers.DebugInfoPageController {

	@Override
	public Class<? extends DebugActionsPageControllerBase> getDebugActionsController() {
		return EndpointDebugActionsPageController.class;
	}

}
