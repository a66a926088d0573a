/*
 * Page using the shared button-list fragment with no buttons of its own, returned by
 * getDebugScreenController unless overridden.
 */
package com.quanorix.commongui.gui.debug.controllers;

import com.quanorix.commongui.gui.common.controllers.PageController;

public class DebugScreensPageControllerBase extends PageController {
	public final DebugPageFragmentBase m_fragment =
			new DebugPageFragmentBase();

	@Override
	public DebugPageFragmentBase getFragment() {
		return m_fragment;
	}
}
