/*
 * Runs the enrollment wizard step where the device password is confirmed and, in some cases,
 * submitted on its own. onAttach(StepContext) must run before onAttachToFragment. It stores the
 * router, which onAttachToFragment and savePassword use without a null check, and it reads the
 * auto-enroll flags from the store's default values. onAttachToFragment fetches the stored
 * password, shows it in the presenter and, when automatic enrollment still applies, asks for admin
 * permission before submitting. Submission, whether automatic or from the enroll action, stores
 * the password and moves the wizard forward.
 */
package enrollment2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import enrollment3.EnrollHostFragment;

import screen.AuthorizedScreen;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.usb.PermissionLevel;
import com.quanorix.utilities.StringUtils;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import app.wizard2.ValueStore;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import consent.ConsentPreferences;

import mdmevents.EventKeys;
import mdmevents.RequestItems;

import com.quanorix.framework.commands.CommandHelper;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;

public class AutoEnrollFragment extends PageController implements FlowHandler {

	/**
	 * Value key representing whether enrollment process is enabled
	 */
	public static ValueStore.ValueKey autoEnrollKey = new ValueStore.ValueKey("autoenroll");
	/**
	 * Value key representing whether re-enrollment process is enabled
	 */
	public static ValueStore.ValueKey autoReenrollKey = new ValueStore.ValueKey("autoreenroll");

	/**
	 * Flow action for an already enrolled device
	 */
	public static final WizardEvent deviceEnrolledMessage = new WizardEvent("device already enrolled", false);

	public static final MenuItem ENROLL_ACTION = MenuItemFactory.createItemWithAccess(0, ResourceIds.ENROLL_LABEL, PermissionLevel.ADMIN);

	/**
	 * Presenter whose host text holds the password shown to the user and later read back for
	 * submission.
	 */
	public EnrollHostFragment enrollPresenter = new EnrollHostFragment();
	public StepContext router = null;

	/**
	 * True after onAttach only if the store's auto-enroll value was true; onAttachToFragment and
	 * onRestoreState can clear it.
	 */
	public boolean autoEnrollPending = false;
	public boolean autoReenroll = false;

	/**
	 * Static helper so the anonymous permission callback can reach savePassword on the outer
	 * instance.
	 */
	public static void submitPassword(AutoEnrollFragment autoEnrollFragment, final String password) {
		autoEnrollFragment.savePassword(password);
	}

	@Override
	public void onAttachToFragment(PageFragment fragmentContract) {
		super.onAttachToFragment(fragmentContract);
		setupTitleBar(ResourceIdBlockTwo.ENROLLMENT_TITLE);
		setPendingRequest(RequestItems.MDM_ENROLLMENT);

		// The result is cast straight to String, so it may be null; the check below treats null
		// like an empty password.
		final String password = (String) CommandHelper.send(EventKeys.PASSWORD).getResult();
		enrollPresenter.setHostText(password);
		onItemChanged(null, ENROLL_ACTION);

		// Dereferences router, so this needs onAttach to have run first.
		enrollPresenter.setRouteState(router.getRouteState());

		// Automatic submission survives only if re-enrollment is allowed and a password exists.
		// For example, pending true with reenroll false is cleared, pending true with reenroll
		// true and "" is cleared, and pending true with reenroll true and "abc" is kept.
		if ((autoEnrollPending && !autoReenroll) || StringUtils.isNullOrEmpty(password))
			autoEnrollPending = false;

		if (autoEnrollPending) {
			// Submission is deferred until the admin permission request reports done; if that
			// callback never fires, nothing is saved.
			requestPermission(PermissionLevel.ADMIN, new AuthorizedScreen.DoneCallback() {
				@Override
				public void onDone() {
					submitPassword(AutoEnrollFragment.this, password);
				}
			});
		}
	}

	@Override
	public boolean accepts(IWizardEvent route) {
		// Every wizard event is accepted by this step.
		return true;
	}

	@Override
	public void onRestoreState(StateReader reader) {
		super.onRestoreState(reader);

		// Automatic enrollment is not repeated after a state restore
		autoEnrollPending = false;
	}

	@Override
	public void onAction(int selectedItemId) {
		if (selectedItemId == ENROLL_ACTION.getResolvedId())
			submitPresenterPassword();
		else
			super.onAction(selectedItemId);
	}

	@Override
	public PageContentFragment getFragment() {
		return enrollPresenter;
	}

	@Override
	public void onAttach(StepContext router) {
		this.router = router;

		final Boolean isAutoEnroll = (Boolean) router.getStore().getDefaultValue(autoEnrollKey);
		// The assignment inside the condition copies any non-null stored value into
		// autoEnrollPending, but consent is accepted only when that value is true. A null value
		// leaves the field unchanged.
		if (isAutoEnroll != null && (autoEnrollPending = isAutoEnroll)) {
			ConsentPreferences preferences = getComponent(ConsentPreferences.class);
			preferences.accept();
		}

		Boolean isReenroll = (Boolean) router.getStore().getDefaultValue(autoReenrollKey);
		if (isReenroll != null)
			autoReenroll = isReenroll;
	}

	/**
	 * Sends the password under SAVED_PASSWORD first, then navigates NEXT, so the value is stored
	 * before the next step runs.
	 */
	public final void savePassword(String password) {
		CommandHelper.send(EventKeys.SAVED_PASSWORD, password);
		router.navigate(WizardEvent.NEXT);
	}

	/**
	 * Handles UI 'enroll' button action on enrollment request
	 */
	public final void submitPresenterPassword() {
		String password = enrollPresenter.getHostText();
		savePassword(password);
	}
}
