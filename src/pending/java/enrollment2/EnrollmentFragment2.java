/*
 * Shows device enrollment details and lets the user refresh them or start the anti-theft wizard.
 * onAttachToFragment subscribes to the enrollment controller's live data, scoped to the host
 * activity. Each emitted EnrollmentInfo is bound to the presenter through applyEnrollmentResult,
 * and onDestroy removes that observation. The two menu actions either reset the view and ask the
 * controller to check server actions, or navigate to a wizard page.
 */
package enrollment2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import enrollment3.DeviceInfoFragment;

import app.usb.PermissionLevel;
import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.config6.NotificationSeverity;
import app.mdm.MdmEnrollmentController;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.PageScreenProvider;
import app.wizard2.WizardFragment;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

import analytics.EventBusProxy;

import mdmevents.EventKeys;
import mdmevents.RequestItems;

import model.EnrollmentInfo;

public class EnrollmentFragment2 extends PageController {

	public static final MenuItem CLOSE_BUTTON = MenuItemFactory.createItem(0, ResourceIdBlockTwo.ENROLLMENT_REFRESH_LABEL);
	/**
	 * Requires ADMIN access, but onAction has no branch comparing against its id, so its
	 * selections do not reach the branches written here.
	 */
	public static final MenuItem ADMIN_BUTTON = MenuItemFactory.createItemWithAccess(0, ResourceIdBlockTwo.ENROLLMENT_ADMIN_LABEL, PermissionLevel.ADMIN);

	public DeviceInfoFragment presenter = new DeviceInfoFragment();

	@Override
	public void onAttachToFragment(final PageFragment fragmentContract) {
		super.onAttachToFragment(fragmentContract);
		setupTitleBar(ResourceIdBlockTwo.ENROLLMENT_TITLE);
		setPendingRequest(RequestItems.MDM_ENROLLMENT);
		onPageStatusChanged(NotificationSeverity.NORMAL);

		// Observation is tied to the host activity, so emissions arrive until onDestroy removes
		// it.
		getModule(MdmEnrollmentController.class).getEnrollmentLiveData().observe(getHostActivity(), this::applyEnrollmentResult);

		onItemChanged(null, CLOSE_BUTTON);
	}

	@Override
	public void onAction(int selectedItemId) {
		// Clears the presenter and refresh indicator before asking the controller to check server
		// actions, so any new data arrives on an empty view.
		if (selectedItemId == CLOSE_BUTTON.getResolvedId()) {
			presenter.showEmptyState();
			getPageFrameFragment().setRefreshing(false);

			getModule(MdmEnrollmentController.class).checkServerActions();
		} else if (selectedItemId == MenuActions.START_WIZARD.getResolvedId()) {
			EventBusProxy eventBus = getProvider(EventBusProxy.class);
			eventBus.getEventHandle(EventKeys.ENROLL_EVENT);

			// The wizard tree is built from AntiTheftNavGraph.BaseCondition and opened through
			// PageScreenProvider as a separate page.
			GuiModuleNavigationPath path = GuiModuleNavigationPath.create(
					PageScreenProvider.class,
					WizardFragment.createTreeBuilderBundle(AntiTheftNavGraph.BaseCondition.class));
			navigateToPage(path);
		}
	}

	/**
	 * Called for each live-data emission; it binds the data first, then turns the refreshing
	 * indicator on.
	 */
	public final void applyEnrollmentResult(EnrollmentInfo data) {
		presenter.bindDeviceInfo(data);

		getPageFrameFragment().setRefreshing(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with the observe call in onAttachToFragment, so a destroyed controller stops
		// receiving enrollment updates.
		getModule(MdmEnrollmentController.class).getEnrollmentLiveData().removeObserver(getHostActivity());
	}

	@Override
	public PageContentFragment getFragment() {
		return presenter;
	}
}
