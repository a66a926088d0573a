/*
 * Abstract controller whose presenter is a status-icon fragment and which provides a navigation
 * path for NavigationPathProvider. Subclasses supply refreshContent. attachPageModel swaps in a
 * given page model, resets its icon to no status and routes its clicks here. setProgressVisible
 * shows progress through that model's selected state.
 */
package app.base3;

import app.config6.TrayStatus;
import app.ui8.StatusIconFragment;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

public abstract class NavigationPathFragment extends BaseController implements NavigationPathProvider {
	public StatusIconFragment pageModel;
	public GuiModuleNavigationPath navigationPath;

	public NavigationPathFragment() {
		pageModel = new StatusIconFragment();
	}

	@Override
	public GuiModuleNavigationPath getNavigationPath() {
		return navigationPath;
	}

	@Override
	public StatusIconFragment getPresenter() {
		// Goes through getPageModel, so a subclass that overrides that method also changes the
		// presenter.
		return getPageModel();
	}

	public StatusIconFragment getPageModel() {
		return pageModel;
	}

	public void attachPageModel(StatusIconFragment pageModel) {
		this.pageModel = pageModel;
		getPageModel().updateStatusIcon(TrayStatus.WITHOUT_STATUS);
		getPageModel().setClickListener(this);
	}

	public void setProgressVisible(boolean visible) {
		getPageModel().setSelectedState(visible);
	}

	public void setNavigationPath(GuiModuleNavigationPath navigationPath) {
		this.navigationPath = navigationPath;
	}

	public abstract void refreshContent();
}
