/*
 * Shows an actions view whose two choices, connect to remote and set up manually, each move the
 * wizard with its own event. When the page is ready it also subscribes to hub activation events,
 * and the first true event opens the pending activation page once, guarded by a flag in the
 * wizard's shared store. onAttach must run first, because both the action handler and the
 * activation callback use the stored StepContext.
 */
package app.setup.ui;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import app.activation.factory.HubActivationController;


import app.config.flags.FeatureFlags;

import app.resources.ids.ResourceIdBlockTwo;

import app.ui2.ActionsFragment;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import app.wizard2.ValueStore;

public class RemoteConnectFragment extends PageController implements FlowHandler {
    /**
     * Both commands pass NEXT as the third constructor argument.
     */
    public static final WizardEvent CONNECT_REMOTE_COMMAND = new WizardEvent("connect to remote", true, WizardEvent.NEXT);
    public static final WizardEvent SETUP_MANUALLY_COMMAND = new WizardEvent("setup manually", true, WizardEvent.NEXT);
    /**
     * Key in the step's shared store. Its value stays absent until markPendingActivation stores
     * true under it.
     */
    public static final ValueStore.Key SHOWED_PENDING_ACTIVATION = new ValueStore.Key("showed_pending_activation");

    private ActionsFragment actionsView = new ActionsFragment();
    /**
     * Set only by onAttach. onAction and markPendingActivation dereference it, so a null here
     * makes either one throw.
     */
    private StepContext presenter;

    @Override
    public void onFragmentReady(PageFragment contract) {
        super.onFragmentReady(contract);
        setTitleRes(ResourceIdBlockTwo.remoteConnectTitle);
        actionsView.setOwner(this);
        // Only true events pass the filter, and firstElement takes the first one and then stops,
        // so markPendingActivation runs at most once for each subscription.
        addSubscription(
                ((HubActivationController) getRequiredService2(HubActivationController.class)).observeEvents()
                        .filter(state -> state)
                        .distinctUntilChanged()
                        .firstElement()
                        .doOnSuccess(state -> this.markPendingActivation())
        );
    }

    @Override
    public void onAction(int i) {
        if (i == R.id.CONNECT_REMOTE) {
            presenter.navigate(CONNECT_REMOTE_COMMAND);
        } else if (i == R.id.SETUP_MANUALLY) {
            presenter.navigate(SETUP_MANUALLY_COMMAND);
        } else {
            // Any id other than the two connect choices falls through to the default
            // PageController handling.
            super.onAction(i);
        }
    }

    @Override
    public void onAttach(StepContext presenter) {
        this.presenter = presenter;
    }

    // Opens the pending activation page only once per wizard run.
    private void markPendingActivation() {
        // The key is absent until the first time this runs. It is set before navigating, so
        // re-entering the step never opens the page again.
        if (presenter.getStore().getValue(SHOWED_PENDING_ACTIVATION) == null) {
            presenter.getStore().setValue(SHOWED_PENDING_ACTIVATION, true);
            presenter.navigate(FeatureFlags.openMandatoryAccount);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return actionsView;
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        return true;
    }
}
