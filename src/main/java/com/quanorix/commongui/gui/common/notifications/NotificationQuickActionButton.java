/*
 * Pairs an icon with an IQuickAction; the navigation constructor wraps the given page path in an
 * action that calls GuiTools.navigateToPage with it.
 */
package com.quanorix.commongui.gui.common.notifications;

import androidx.annotation.NonNull;

import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public class NotificationQuickActionButton {

	public interface IQuickAction {
		void call();
	}

	public NotificationQuickActionButton(int iconId, @NonNull GuiModuleNavigationPath targetPage) {
		this(iconId, new IQuickAction() {
			@Override
			public void call() {
				GuiTools.navigateToPage(targetPage);
			}
		});
	}

	public NotificationQuickActionButton(int iconId, IQuickAction action) {
	}
}
