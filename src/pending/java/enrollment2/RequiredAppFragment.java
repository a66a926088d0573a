/*
 * Shows the status of a required application and offers one action on it. On attach, the last
 * REQUIRED_APP event supplies the application. When present, it sets a compliant or non-compliant
 * subtitle, resolves a display label from the package name and binds the presenter. The
 * INSTALL_TASK_REQUIRED_APPLICATION_CHANGED handler repeats the label and bind steps for updates,
 * or navigates back when the application becomes null. The action passes the current package name
 * to AppInstaller.
 */
package enrollment2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import app.apps2.AppInstaller;
import app.apps2.PackageInfoHelper;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.config6.NotificationSeverity;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;

import mdmevents.AppTaskEvents;

import model.RequiredApplication;

import enrollment3.StatusFragment;

public class RequiredAppFragment extends PageController {

	public MenuItem uninstallAction = MenuItemFactory.createItem(0, ResourceIdBlockTwo.REQUIRED_APP_ACTION);

	public RequiredApplication application;
	public StatusFragment presenter = new StatusFragment();

	@Override
	public void onAttachToFragment(PageFragment fragmentContract) {
		super.onAttachToFragment(fragmentContract);

		// Takes the most recent event data rather than waiting for a new event, so the page can
		// render straight away; it may be null.
		application = (RequiredApplication) CommandHelper.getLastEventData(AppTaskEvents.REQUIRED_APP);
		// Attention-required status is set whether or not an application was found.
		onPageStatusChanged(NotificationSeverity.ATTENTION_REQUIRED);
		if (application != null) {
			if (application.isCompliant()) {
				String resId = GuiResources.getString(ResourceIdBlockTwo.REQUIRED_APP_COMPLIANT_SUBTITLE);
				fragmentContract.setSubtitle(resId);
			} else {
				String resId = GuiResources.getString(ResourceIdBlockTwo.REQUIRED_APP_NONCOMPLIANT_SUBTITLE);
				fragmentContract.setSubtitle(resId);

			}

			PackageInfoHelper packageInfoHelper = getComponent(PackageInfoHelper.class);
			String label = packageInfoHelper.getItemLabel(application.getPackageName());

			// The label is set on the application object before binding, so the presenter displays
			// the resolved label.
			application.setLabel(label);

			presenter.bindStatus(application);
		}

		onItemChanged(null, uninstallAction);
	}

	@Override
	public void onAction(int selectedItemId) {
		if (selectedItemId == uninstallAction.getResolvedId()) {
			uninstallApplication();
		} else {
			super.onAction(selectedItemId);
		}
	}

	/**
	 * Does nothing when no application is known; otherwise it calls installApkDirectly with the
	 * package name.
	 */
	public final void uninstallApplication() {
		if (application != null) {
			AppInstaller appInstaller = getComponent(AppInstaller.class);
			appInstaller.installApkDirectly(application.getPackageName());
		}
	}

	@Handler(declaredIn = AppTaskEvents.class, key = "INSTALL_TASK_REQUIRED_APPLICATION_CHANGED")
	public void onApplicationChanged(RequiredApplication state) {
		// Stored before the null check, so a null update also clears the field used by the action.
		application = state;
		if (state != null) {
			PackageInfoHelper packageInfoHelper = getComponent(PackageInfoHelper.class);
			String label = packageInfoHelper.getItemLabel(state.getPackageName());
			state.setLabel(label);

			presenter.bindStatus(state);

		} else {
			// Navigate back
			navigateBack();
		}
	}

	@Override
	public PageContentFragment getFragment() {
		return presenter;
	}
}
