/*
 * Drives the change-password page by wiring a PasswordEntryPage into a page controller and turning
 * menu and view actions into a password reset call or a reset-request call. When a StepContext has
 * been attached through onAttach, outcomes are dispatched as wizard events; otherwise the
 * controller navigates to a page class itself. After a successful change, the new password is sent
 * as an admin-password command before the page moves on.
 */
package app.password;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import authorization.AuthorizationKeys;
import app.base3.BaseScreen;
import app.base3.MenuActions;
import app.base3.MenuItem;
import app.data.FileHashEntry;
import app.data.HashAlgorithm;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.loggerv2.Logger;
import app.mainloop.MainScheduler;
import app.passwordreset.ResetRequestService;
import app.resetcode.ResetCodePresenter;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import app.workers.IoScheduler;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class PasswordChangeFragment extends PageController implements FlowHandler {
    /**
     * Both events go through eventBus; the second one is used when the progress or error view is
     * clicked.
     */
    public static final WizardEvent passwordChangedEvent = new WizardEvent("PASSWORD_SUCCESSFULLY_CHANGED", true);
    public static final WizardEvent offlineResetEvent = new WizardEvent("EVENT_OFFLINE_RESET", true);
    public final PasswordEntryPage passwordPage = new PasswordEntryPage();
    public final BaseScreen.ToggleListener pageHolder = new BaseScreen.ToggleListener();
    public StepContext eventBus;

    public PasswordChangeFragment() {
    }

    private boolean hasEventBus() {
        return this.eventBus != null;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        this.setToolbarVisible(true);
        this.setTitleRes(ResourceIdBlockTwo.resIdTwoUpperB4);
        this.setTransitions((MenuItem) null, MenuActions.MENU_ITEM_14);
        this.passwordPage.setScreen(this);
        this.passwordPage.setToggleListener(this.pageHolder);
    }

    @Override
    public void onAction(int itemId) {
        // The menu item submits the change, the page's submit button requests a reset, and a click
        // on the progress or error view leads to the offline reset path.
        if (itemId == MenuActions.MENU_ITEM_14.getResolvedId()) {
            this.submitPassword();
        } else if (itemId == R.id.submitButton) {
            this.fetchPasswordStatus();
        } else if (itemId == R.id.progressView || itemId == R.id.errorView) {
            if (this.hasEventBus()) {
                this.eventBus.dispatch(offlineResetEvent);
            } else {
                this.navigateTo(StatusLevel.class);
            }
        }

    }

    @Override
    public boolean accepts(IWizardEvent action) {
        return true;
    }

    @Override
    public PageContentFragment getFragment() {
        return this.passwordPage;
    }

    @Override
    public void onAttach(StepContext context) {
        this.eventBus = context;
    }

    public final void onPasswordChangeResult(Boolean result) {
        // result must be non-null because it is unboxed here; false means the current password was
        // rejected, so the form is reset.
        if (result) {
            // The password is published before navigation, while the new-password field still
            // holds the entered text.
            this.publishPasswordHash();
            this.navigateAfterChange();
        } else {
            this.passwordPage.showInvalidPassword();
        }

    }

    public final void onSetError(Throwable error) {
        Logger.asError().set(error).log("ffbeff227b09ba34adf0eecdf98b3e94805fe41151c6c7c022a065cd813b3b64");
        this.passwordPage.showErrorState();
    }

    public final void navigateAfterChange() {
        if (this.hasEventBus()) {
            this.eventBus.dispatch(passwordChangedEvent);
        } else {
            this.navigateTo(PasswordConfirmFragment.class);
        }

    }

    public final void submitPassword() {
        // Nothing is sent while the form is invalid; the same check drives the page's valid state.
        if (this.passwordPage.isFormValid()) {
            ResetCodePresenter helper = (ResetCodePresenter) this.getComponent(ResetCodePresenter.class);
            helper.resetPassword(this.passwordPage.getCurrentPassword()).subscribe((result) -> {
                this.onPasswordChangeResult((Boolean) result);
            }, (error) -> {
                this.onSetError((Throwable) error);
            });
        }

    }

    public final void fetchPasswordStatus() {
        this.passwordPage.showLoadingState();
        ResetRequestService service = (ResetRequestService) this.getService(ResetRequestService.class);
        // The reset request runs on the I/O scheduler and its result is observed on the main
        // scheduler, because both callbacks update the page's views; the subscription is
        // registered through addSubscription.
        this.addSubscription(service.requestReset().subscribeOn(IoScheduler.instance()).observeOn(MainScheduler.instance()).subscribe(this.passwordPage::showSuccessState, (error) -> {
            this.onSetError((Throwable) error);
        }));
    }

    public final void publishPasswordHash() {
        FileHashEntry data = new FileHashEntry(this.passwordPage.getNewPassword(), HashAlgorithm.NO_HASH);
        CommandHelper.send(AuthorizationKeys.SET_ADMIN_PASSWORD, data);
    }
}
