package com.quanorix.commongui.gui.wizard.header;

import com.quanorix.commongui.gui.common.controllers.SimpleClickController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;

/**
 * A base controller for the wizard header. It acts as a simple click controller which is set on its fragment in the {@link #onAttachToWizard(IWizardController)}.
 * <p>
 * All children of this class should implement wizard header functionality in the {@code onClick()} method.
 */
abstract public class WizardHeaderController extends SimpleClickController {

    @Override
    abstract public PageContentFragment getFragment();

    /**
     * Registers this controller as the fragment's click listener, so getFragment() must already
     * return a fragment when the wizard attaches.
     */
    public void onAttachToWizard(IWizardController wizardController) {
        getFragment().setOnFragmentClickListener(this);
    }

    /**
     * No-op by default; unlike onAttachToWizard it does not register the click listener again.
     */
    public void onReattachToWizard(IWizardController wizardController) {

    }
}
