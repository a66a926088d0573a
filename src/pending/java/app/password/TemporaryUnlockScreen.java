/*
 * Page provider that builds the wizard for a locked device and reacts to lock events.
 * createResultProvider assembles a StepChainBuilder chain of pages joined by events; when provide
 * runs, it picks between the code unlock page and the password reset page.
 * DEVICE_LOCK_TEMPORARY_UNLOCK expands or collapses details on the ScanPageFragment, and
 * DEVICE_LOCK_UNLOCKED clears its root view. onDestroyed releases that fragment before the
 * superclass runs.
 */
package app.password;

import app.antitheft2.ContactOwnerFragment;
import app.antitheft2.StatusFragment;
import app.antitheft2.TrustedContactsFragment;
import app.auth.SessionManager;
import app.config6.AppEventKeys;
import app.ui8.ScanPageFragment;
import app.wizard2.PageScreenProvider;
import app.wizard2.ResultProvider;
import app.wizard2.StepChainBuilder;
import com.quanorix.commongui.gui.wizard.step.OpenPageStep;
import com.quanorix.commongui.gui.wizard.step.Steps;
import app.workflow.ActionGroup;
import app.workflow.ActionGroups;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import java.util.Map;

public class TemporaryUnlockScreen extends PageScreenProvider {

    @Override
    public void attachFragment(PageFragment host) {
        // Refreshing is switched off before the superclass attaches.
        setRefreshing(false);
        super.attachFragment(host);
    }

    @Override
    public void onDestroyed() {
        // A null fragment is skipped.
        ScanPageFragment fragment = (ScanPageFragment) getFragment();
        if (fragment != null) {
            fragment.release();
        }
        super.onDestroyed();
    }

    @Handler(declaredIn = AppEventKeys.class, key = "DEVICE_LOCK_TEMPORARY_UNLOCK")
    public void onTemporaryUnlock(Boolean isUnlocked) {
        ScanPageFragment fragment = (ScanPageFragment) getFragment();
        fragment.setDetailsExpanded(isUnlocked);
    }

    @Handler(declaredIn = AppEventKeys.class, key = "DEVICE_LOCK_UNLOCKED")
    public void onDeviceUnlocked() {
        ScanPageFragment fragment = (ScanPageFragment) getFragment();
        fragment.clearRootView();
    }

    @Override
    public ResultProvider createResultProvider() {
        return new ResultProvider() {
            @Override
            public ActionGroup provide(Map map) {
                StepChainBuilder builder = new StepChainBuilder();
                // ContactOwnerFragment is set first and marked as the source for the following
                // FROM_PREVIOUS routes.
                builder.setCurrent(Steps.openPage(ContactOwnerFragment.class, 0)).markPrevious();

                // On a copy of the builder, TrustedContactsFragment is reached from
                // ContactOwnerFragment through contactOwnerAction.
                builder.copy().setCurrent(Steps.openPage(TrustedContactsFragment.class, 0)).routeFromTo(StepChainBuilder.Origin.FROM_PREVIOUS, ContactOwnerFragment.contactOwnerAction).routeFrom(StepChainBuilder.Origin.FROM_CURRENT);

                // The status page from getStatusSource follows ContactOwnerFragment and is marked
                // as the new previous step.
                builder.setCurrent(getStatusSource()).routeFrom(StepChainBuilder.Origin.FROM_PREVIOUS).routeFrom(StepChainBuilder.Origin.FROM_CURRENT).markPrevious();

                // Decided each time provide runs: a locked device goes to ActivationScreen for a
                // code, otherwise to ResetPasswordFragment; either is reached from the status page
                // on statusAction.
                OpenPageStep resetPage = Steps.openPage(getDependency(SessionManager.class).isDeviceLocked()
                        ? ActivationScreen.class
                        : ResetPasswordFragment.class, 0);
                builder.setCurrent(resetPage).routeFromTo(StepChainBuilder.Origin.FROM_PREVIOUS, StatusFragment.statusAction).routeFrom(StepChainBuilder.Origin.FROM_CURRENT);

                // PasswordChangeFragment follows the reset page on continueResetEvent and is
                // marked previous for the last two routes.
                builder.setCurrent(Steps.openPage(PasswordChangeFragment.class, 0)).routeFromTo(StepChainBuilder.Origin.FROM_PREVIOUS, ResetPasswordFragment.continueResetEvent).routeFrom(StepChainBuilder.Origin.FROM_CURRENT).markPrevious();

                // From the password change page, offlineResetEvent branches to DeviceCodeScreen,
                // while passwordChangedEvent below leads to PasswordConfirmFragment.
                builder.copy().setCurrent(Steps.openPage(DeviceCodeScreen.class, 0)).routeFromTo(StepChainBuilder.Origin.FROM_PREVIOUS, PasswordChangeFragment.offlineResetEvent).routeFrom(StepChainBuilder.Origin.FROM_CURRENT);

                builder.setCurrent(Steps.openPage(PasswordConfirmFragment.class, 0)).routeFromTo(StepChainBuilder.Origin.FROM_PREVIOUS, PasswordChangeFragment.passwordChangedEvent);

                return ActionGroups.of(builder.getFirst());
            }
        };
    }

    /**
     * Public and non-final, so a subclass can supply a different status page for the chain.
     */
    public OpenPageStep getStatusSource() {
        return Steps.openPage(StatusFragment.class, 0);
    }
}
