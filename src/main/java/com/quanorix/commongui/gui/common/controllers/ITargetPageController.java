package com.quanorix.commongui.gui.common.controllers;

 /**
  * Implemented by controllers that lead to a navigation target page.
  */
 public interface ITargetPageController {

	/**
	 * Gets page target
	 *
	 * @return {@link GuiModuleNavigationPath} target path
	 */
	GuiModuleNavigationPath getTargetPage();
}
