/*
 * Hosts one wizard page at a time inside a FrameLayout and drives an optional progress view.
 * showScreen first tears down the previous page through clearScreen, then inflates the new
 * presenter into the frame, tags the frame with the page under Ids.wizard_screen and sends
 * CONTENT_SHOWN. The current license type is passed on to whichever presenter is showing. The
 * frame must be supplied through setFrameLayout before showScreen, because showScreen dereferences
 * it.
 */
package app.wizard2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.base3.BaseScreen;
import app.config6.LicenseType2;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;
import app.navigation.NavigationError;
import app.resid.Ids;
import app.support2.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.uievents.EventType;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class WizardContainer extends PageContentFragment {

	public SelectionFragment wizardView;
	public FrameLayout frameLayout;
	public com.quanorix.commongui.gui.common.fragments.BaseFragment screen;
	public BaseScreen screenFragment;
	public ViewGroup viewGroup;

	@Override
	public void onDestroy() {

		this.prepareClear();
		this.clearScreen();

		if (this.wizardView != null) {
			this.wizardView.ensureReleased();
		}

		this.screen = null;
		if (this.frameLayout != null) {
			this.frameLayout.setTag(Ids.wizard_screen, (Object)null);
		}

		super.onDestroy();
	}

	@Override
	public void setLicenseType(LicenseType2 licence) {
		super.setLicenseType(licence);

		if (this.screen != null) {
			this.screen.setLicenseType(licence);
		}
	}

	public FrameLayout getFrameLayout() {
		return this.frameLayout;
	}

	/**
	 * Hides the progress view; WizardFragment calls this when a step lacks the progress flag.
	 */
	public void notifyWizardChanged() {

		if(wizardView != null)
			wizardView.hide();
	}

	/**
	 * Empty in this class; it runs before clearing in onDestroy and when the page class changes,
	 * so a subclass can hook in there.
	 */
	public void prepareClear() {
	}

	public void setFrameLayout(FrameLayout frameLayout) {
		this.frameLayout = frameLayout;
	}

	public void setViewGroup(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}

	public void setWizardView(SelectionFragment wizardView) {
		this.wizardView = wizardView;
	}

	public void showScreen(BaseScreen fragment, com.quanorix.commongui.gui.common.fragments.BaseFragment screen) {
		this.clearScreen();
		this.screen = screen;
		this.screenFragment = fragment;

		// Inflation uses the frame's context and attaches into the frame, which clearScreen above
		// has already emptied.
		screen.createView(LayoutInflater.from(this.frameLayout.getContext()), this.frameLayout, null);
		this.frameLayout.setTag(Ids.wizard_screen, fragment);
		CommandHelper.send(EventType.CONTENT_SHOWN, this.frameLayout);
		this.screen.setLicenseType(this.getLicenseType());
	}

	public void failNavigation(NavigationError error) {

		this.prepareClear();
		throw null;
	}

	public void setWizardProgress(int current, int max) {

		if (wizardView == null) {
			Logger.warning(this.getClass(), "5e8313f139ce5ae56237b4c5d847e9860b1db2fa9579184883641ed32b1b6169");
		} else {
			wizardView.show(current, max);
		}
	}

	public void clearScreen() {

		// Runs only when both a presenter and a page are held. If a step throws, the remaining
		// steps are skipped, so the fields may stay set and the views stay attached.
		if (screen != null && screenFragment != null) {
			try {
				ViewUtils.hideKeyboard(frameLayout);
				screenFragment.getFragment().refreshData();
				screenFragment.onEnter();
				screenFragment.destroy();
				screenFragment = null;
				screen = null;
				frameLayout.removeAllViews();
				frameLayout.setTag(Ids.wizard_screen, (Object)null);
			} catch (Exception e) {
				Logger.error(PageFragment.class, "da521a431c5b9792c335c9bb046533c5cc61fa0997215e6703a4b64ba513c357", e);
			}
		}
	}
}
