/*
 * Controls the pairing-code wizard page. It shares the activity-scoped EnrollmentViewModel,
 * subscribes to its enrollment stream on attach, and hands each AccessState to the
 * PairingCodeFragment presenter. A state with status ACCESS_GRANTED also advances the wizard with
 * NEXT through the StepContext stored by onAttach, so onAttach must run before such a state
 * arrives. The access-check button triggers the view model's check. The refresh hooks call the
 * view model before the base behaviour.
 */
package enrollment2;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import androidx.lifecycle.ViewModelProvider;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import access.AccessState;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import enrollment3.PairingCodeFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.enrollment3.EnrollmentViewModel;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class AccessFragment extends PageController implements FlowHandler {

    public PairingCodeFragment presenter = new PairingCodeFragment();

    public EnrollmentViewModel viewModel;

    public StepContext listener = null;

    private void onAccessChanged(AccessState state) {
        // Every state is shown, granted or not, before the wizard may move on.
        presenter.showPairingState(state);
        if(AccessState.Status.ACCESS_GRANTED == state.getStatus()) listener.proceed(WizardEvent.NEXT);
    }

    @Override
    public void onAttachToFragment(PageFragment nav) {
        super.onAttachToFragment(nav);
        presenter.setController(this);

        // With the host activity as owner, this returns the same EnrollmentViewModel instance that
        // other pages of that activity get.
        viewModel = new ViewModelProvider(getHostActivity()).get(EnrollmentViewModel.class);
        addListener(
                viewModel.observeEnrollment().subscribe(state -> onAccessChanged((AccessState)state))
        );
    }

    @Override
    public void recordLastRefresh() {
        viewModel.dispose();
        super.recordLastRefresh();
    }

    @Override
    public void refreshIfStale() {
        viewModel.refresh();
        super.refreshIfStale();
    }

    @Override
    public void onAttach(StepContext listen) {
        listener = listen;
    }

    @Override
    public boolean accepts(IWizardEvent action) {return true;}

    @Override
    public PageContentFragment getFragment() {return presenter;}

    @Override
    public void onAction(int id) {
        if(id == R.id.accessCheckButton) viewModel.handleAccessCheck();
        else super.onAction(id);
    }
}
