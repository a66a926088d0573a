/*
 * Page controller for the device administrator permission step. It works inside a wizard flow when
 * a StepContext is attached, or as a standalone screen otherwise. It checks admin status through
 * one command and asks for the right through another when it is missing. When DEVICE_ADMIN_ADDED
 * arrives, or the right is found already granted, it advances the flow or navigates back. The
 * requested flag makes that reaction happen at most once per instance.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import app.config6.CommandKeys;
import app.events3.EventKeys;
import app.resid.ResourceIds;
import app.ui8.SimpleFragment;
import app.usb.PermissionLevel;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

public class DeviceAdminFragment extends PageController implements FlowHandler {
	public SimpleFragment viewState = new SimpleFragment();
	public boolean requested = false;
	public StepContext navigator7;

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);
		setStatus(ResourceIds.deviceAdminTitle);
		// Sets up MENU_ITEM_15, the action that onAction turns into a device admin request.
		onItemChanged(null, MenuActions.MENU_ITEM_15);
		// Outside a flow, a screen opened with the right already granted closes itself at once.
		// Inside a flow, the wizard decides through accepts.
		if(!hasNavigator() && isDeviceAdmin()) {
			onDeviceAdminAdded();
		}

	}

	@Override
	public void refreshIfStale() {
		super.refreshIfStale();
		// Rechecks on every refresh, so a right granted while the page was away is picked up when
		// it refreshes.
		if(isDeviceAdmin()) {
			onDeviceAdminAdded();
		}

	}

	@Override
	public void onAction(int itemId) {
		if(itemId == MenuActions.MENU_ITEM_15.getId()) {
			if(ensureDeviceAdmin()) {
				onDeviceAdminAdded();
			}
		} else {
			super.onAction(itemId);
		}

	}

	@Override
	public SimpleFragment getFragment() {
		return viewState;
	}

	public final boolean isDeviceAdmin() {
		return ((Boolean)CommandHelper.send(CommandKeys.deviceAdminIsActive).getResult()).booleanValue();
	}

	public final boolean hasNavigator() {
		return navigator7 != null;
	}

	// Continues only once: moves the flow on, or closes the screen outside a flow.
	@Handler(
			declaredIn = EventKeys.class,
			key = "DEVICE_ADMIN_ADDED"
	)
	public void onDeviceAdminAdded() {
		if(!requested) {
			requested = true;
			if(hasNavigator()) {
				navigator7.navigate(WizardEvent.NEXT);
			} else {
				navigateBack();
			}
		}

	}

	/**
	 * Returns the status as it was before any request. False means the add command was sent and,
	 * in a flow, the flow state was marked as requested. The result arrives later through the
	 * event or a refresh.
	 */
	public final boolean ensureDeviceAdmin() {
		boolean isDeviceAdmin = isDeviceAdmin();
		if(!isDeviceAdmin) {
			if(hasNavigator()) {
				navigator7.getFlowState().setRequested(true);
			}

			CommandHelper.send(CommandKeys.deviceAdminAdd, ResourceIds.deviceAdminAddReason);
		}

		return isDeviceAdmin;
	}

	@Override
	public boolean accepts(IWizardEvent action) {
		// Blocks NEXT until the right is held and starts the request if it is not. All other
		// events pass.
		if(action == WizardEvent.NEXT) {
			return ensureDeviceAdmin();
		} else {
			return true;
		}
	}

	@Override
	public void onAttach(StepContext ctx) {
		// A non-null context puts the screen into flow mode, as reported by hasNavigator.
		navigator7 = ctx;
	}

	@Override
	public PermissionLevel getDefaultRight() {
		return PermissionLevel.EVERYONE;
	}
}
