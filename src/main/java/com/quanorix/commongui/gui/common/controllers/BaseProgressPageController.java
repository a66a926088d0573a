/*
 * Base for wizard subpages that show either a progress message or an error message. The wizard is
 * handed in through onWizardPageInit and stored. invokeWizardEvent, invokeNext and onRetry forward
 * events to it, so they need that call first. Showing progress hides the bottom bar buttons, and
 * every error variant sets the page status to SECURITY_RISK. onWizardEvent returns true for every
 * event.
 */
package com.quanorix.commongui.gui.common.controllers;

import android.text.Spannable;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.AbstractProgressPageFragment;
import com.quanorix.commongui.gui.common.fragments.BaseProgressPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("DONT_TRACK")
public abstract class BaseProgressPageController extends PageController implements IWizardSubPage {

	public static final WizardEvent EVENT_RETRY = new WizardEvent("activation_retry", false, WizardEvent.BACK);

	public IWizardController m_wizard;
	/**
	 * Created during field initialization, so an overriding createFragment cannot use subclass
	 * fields; the default is BaseProgressPageFragment.
	 */
	public final AbstractProgressPageFragment m_fragment = createFragment();

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	@Override
	public void onWizardPageInit(IWizardController wizard) {
		m_wizard = wizard;
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);
		m_fragment.setOnFragmentClickListener(this);
	}

	public AbstractProgressPageFragment createFragment() {
		return new BaseProgressPageFragment();
	}

	public void showProgressMessage(int titleId, int descriptionId) {
		m_fragment.showProgressMessage(titleId, descriptionId);
		hideBottomBarButtons();
	}

	public void showErrorMessage(int titleId, int descriptionId, long experimentalCode) {
		m_fragment.showErrorMessage(titleId, descriptionId, experimentalCode);
		setPageStatus(ItemStatus.SECURITY_RISK);
	}

	public void showErrorMessage(int titleId, int descriptionId, String experimentalCode) {
		m_fragment.showErrorMessage(titleId, descriptionId, experimentalCode);
		setPageStatus(ItemStatus.SECURITY_RISK);
	}

	public void showErrorMessage(int titleId, int descriptionId) {
		// The overloads without a code pass 0L as the experimental code.
		m_fragment.showErrorMessage(titleId, descriptionId, 0L);
		setPageStatus(ItemStatus.SECURITY_RISK);
	}

	public void showErrorMessage(int titleId, String description) {
		m_fragment.showErrorMessage(titleId, description, 0L);
		setPageStatus(ItemStatus.SECURITY_RISK);
	}

	public void showErrorMessage(int titleId, Spannable description) {
		// This variant resolves the title resource to text before passing it along with the styled
		// description.
		m_fragment.showErrorMessage(GuiResources.getString(titleId), description);
		setPageStatus(ItemStatus.SECURITY_RISK);
	}

	@Override
	public void onFragmentClick(int id) {
		// A retry tap first fires EVENT_RETRY to the wizard and then still reaches the base click
		// handling, as every other id does.
		if (id == CommonButtonBarButtons.BUTTON_RETRY.getCode()) {
			onRetry();
		}
		super.onFragmentClick(id);
	}

	public void onRetry() {
		invokeWizardEvent(EVENT_RETRY);
	}

	public void invokeWizardEvent(WizardEvent event) {
		m_wizard.invokeWizardEvent(event);
	}

	public void invokeNext() {
		invokeWizardEvent(WizardEvent.NEXT);
	}

	@Override
	public boolean onWizardEvent(IWizardEvent event) {
		return true;
	}
}
