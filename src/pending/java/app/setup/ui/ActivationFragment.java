/*
 * Wizard step driven by PermissionViewModel. performAction attaches the view model's feature to
 * its coordinator, onResume asks the model to refresh, and the observed boolean state decides
 * navigation. When the state becomes true, the step moves to the next page if an activation is
 * pending and otherwise goes back; false is ignored.
 */
package app.setup.ui;

import androidx.lifecycle.ViewModelProvider;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import app.fragments.PromptStepFragment;

import com.quanorix.commongui.androidapi.GuiResources;

import app.permission8.PermissionViewModel;

import app.permissions3.BaseFeature;

import app.resid.ResourceIds;

import app.resources.ids.ResourceIdBlockTwo;

public class ActivationFragment extends PromptStepFragment {
    private PermissionViewModel viewModel;

    @Override
    public void onFragmentReady(PageFragment fragmentContract) {
        super.onFragmentReady(fragmentContract);
        // The view model is created only here. onResume and performAction therefore depend on this
        // running first, since the field is null before that.
        viewModel = new ViewModelProvider(getOwner()).get(PermissionViewModel.class);
        viewModel.getLiveState().observe(getOwner(), this::onActivationState);
    }

    @Override
    public void onResume() {
        viewModel.refresh();
    }

    @Override
    public String getSubtitle() {
        return GuiResources.getText(ResourceIdBlockTwo.activationSubtitle).toString();
    }

    @Override
    public String getTitle() {
        return GuiResources.getString(ResourceIds.activationTitle);
    }

    @Override
    public void performAction() {
        BaseFeature feature = viewModel.getFeature();

        viewModel.getCoordinator().attachFeature(feature);
    }

    private void onActivationState(Boolean active) {
        if (active) {
            if (hasPendingActivation()) {
                listener.navigate(WizardEvent.NEXT);
            } else {
                onBackAction();
            }
        }
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        return true;
    }
}
