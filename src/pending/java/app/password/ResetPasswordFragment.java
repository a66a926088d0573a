/*
 * Presents a layout-only result page with a cancel and a reset toolbar action, both built once in
 * the static block. The reset action either dispatches continueResetEvent into the flow context
 * stored by onAttach or, when no context was attached, navigates to PasswordChangeFragment. The
 * cancel action navigates back, and any other id is ignored.
 */
package app.password;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.config6.NotificationSeverity;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

/**
 * Entry screen that offers to continue to the password reset or to go back.
 */
public class ResetPasswordFragment extends PageController implements FlowHandler {
    public static final WizardEvent continueResetEvent = new WizardEvent("CONTINUE_TO_RESET_PASSWORD", true);
    /**
     * Both items are created in the static initializer, so they already exist when any instance
     * passes them to setTransitions.
     */
    public static final MenuItem resetAction;
    public static final MenuItem cancelAction;
    public PasswordResultPage resetPage = new PasswordResultPage();
    /**
     * Null until onAttach stores the flow context; onAction checks it on each reset action rather
     * than caching the mode.
     */
    public StepContext eventBus;

    public ResetPasswordFragment() {
    }

    private boolean hasEventBus() {
        return this.eventBus != null;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        this.setToolbarVisible(true);
        this.setTitleRes(ResourceIdBlockTwo.resIdTwoUpperB4);
        // Marked ATTENTION_REQUIRED, unlike the confirmation screen.
        this.setSeverity(NotificationSeverity.ATTENTION_REQUIRED);
        // cancelAction goes in the first slot and resetAction in the second; onAction tells them
        // apart only by comparing the incoming id with each item's resolved id.
        this.setTransitions(cancelAction, resetAction);
    }

    @Override
    public void onAction(int item) {
        // In a flow the step advances by event; standalone it opens the password change screen.
        if (item == resetAction.getResolvedId()) {
            if (this.hasEventBus()) {
                this.eventBus.dispatch(continueResetEvent);
            } else {
                this.navigateTo(PasswordChangeFragment.class);
            }
        } else if (item == cancelAction.getResolvedId()) {
            this.navigateBack();
        }

    }

    @Override
    public boolean accepts(IWizardEvent action) {
        // Every wizard event is accepted without being inspected.
        return true;
    }

    @Override
    public PageContentFragment getFragment() {
        return this.resetPage;
    }

    @Override
    public void onAttach(StepContext context) {
        this.eventBus = context;
    }

    static {
        // Built once per class, so every instance compares against the same resolved ids.
        resetAction = MenuItemFactory.createItem(0, ResourceIds.styleT5);
        cancelAction = MenuItemFactory.createItem(0, ResourceIds.styleG5);
    }
}
