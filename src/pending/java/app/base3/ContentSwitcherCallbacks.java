/*
 * Navigation callbacks given to a child screen of a ContentSwitcherFragment. Navigate and open
 * requests are forwarded to that owning fragment, and reset does nothing.
 */
package app.base3;

import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public class ContentSwitcherCallbacks extends BaseScreen.Navigator2 {
	public final ContentSwitcherFragment owner;

	public ContentSwitcherCallbacks(ContentSwitcherFragment owner) {
		// Navigator2 is a non-static inner class, so its enclosing instance is supplied explicitly
		// as owner.
		owner.super();
		this.owner = owner;
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onNavigate(GuiModuleNavigationPath pageId) {
		owner.navigateToPath(pageId);
	}

	@Override
	public void onOpen(Class screenClass, StateWriter arguments) {
		owner.navigateTo(screenClass, arguments);
	}
}
