/*
 * Single-method contract for types that expose a GUI module navigation path.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public interface NavigationPathProvider {
    GuiModuleNavigationPath getNavigationPath();
}
