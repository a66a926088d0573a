/*
 * Shows a fixed informational page inside the enrollment wizard, with two ways to leave it.
 * Confirm is the primary action and navigates BACK. Cancel is placed in the action bar, arrives
 * through onSecondaryItemSelected and navigates NEXT. Both use the router stored by onAttach, so
 * that call must precede any user action. The inner InfoView fills the layout's text view with the
 * enrollment info string and then applies the RTL helper to the whole container.
 */
package enrollment2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import mdmevents.RequestItems;

import com.quanorix.commongui.gui.helpers.RTLHelper;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

public class EnrollmentInfoFragment extends PageController implements FlowHandler {

	public static final MenuItem CONFIRM_ACTION = MenuItemFactory.createItem(0, ResourceIds.CONFIRM_LABEL);
	public static final MenuItem CANCEL_ACTION = MenuItemFactory.createItem(0, ResourceIdBlockTwo.ENROLLMENT_INFO_CANCEL_LABEL);

	public InfoView infoPresenter = new InfoView();
	public StepContext router = null;

	@Override
	public void onAttachToFragment(PageFragment fragmentContract) {
		super.onAttachToFragment(fragmentContract);
		setPendingRequest(RequestItems.MDM_ENROLLMENT);

		// Cancel is set as the sole action-bar item, which is why its selection comes through
		// onSecondaryItemSelected rather than onAction.
		getPageFrameFragment().getActionBar().setItems(Arrays.asList(new MenuItem[]{CANCEL_ACTION}), true);
		// Confirm becomes the primary item, handled in onAction.
		onItemChanged(null, CONFIRM_ACTION);
	}

	@Override
	public boolean accepts(IWizardEvent route) {
		return true;
	}

	@Override
	public void onAction(int selectedItemId) {
		// Matching uses the item's resolved id; unmatched ids go to the base controller.
		if (selectedItemId == CONFIRM_ACTION.getResolvedId()) {
			router.navigate(WizardEvent.BACK);
		} else {
			super.onAction(selectedItemId);
		}
	}

	@Override
	public void onAttach(StepContext router) {
		this.router = router;
	}

	@Override
	public void onSecondaryItemSelected(int selectedItemId) {
		// Only the cancel item is handled here; any other secondary id is passed on to the base
		// class.
		if (selectedItemId == CANCEL_ACTION.getResolvedId()) {
			router.navigate(WizardEvent.NEXT);
		} else {
			super.onSecondaryItemSelected(selectedItemId);
		}
	}

	@Override
	public PageContentFragment getFragment() {
		return infoPresenter;
	}

	/**
	 * Inner (non-static) class, so each InfoView keeps a reference to its enclosing fragment.
	 */
	public class InfoView extends PageContentFragment {
		public InfoView() {
			super(R.layout.info_layout);
		}

		@Override
		public void bindToView(View fragmentContainer) {
			super.bindToView(fragmentContainer);

			// The cast assumes INFO_TEXT in info_layout is a TextView; the text comes from
			// resources, not from wizard data.
			TextView infoView = (TextView) fragmentContainer.findViewById(R.id.INFO_TEXT);
			CharSequence infoText = GuiResources.getText(ResourceIdBlockTwo.ENROLLMENT_INFO_TEXT);
			infoView.setText(infoText);

			// Runs after the text is set, so the RTL handling applies to the filled-in view.
			RTLHelper.revertView(fragmentContainer);
		}
	}
}
