/*
 * Shows a layout-only confirmation page, and on either exit action publishes the device-lock
 * cancel command before leaving. The controller keeps an optional StepContext that onAttach sets.
 * When that context is present, the primary toolbar action only publishes the command and leaves
 * progress to the flow. Otherwise it picks an exit by device type. The close button publishes the
 * command and then navigates back, whether or not a flow is attached.
 */
package app.password;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import app.base3.MenuActions;
import app.base3.MenuItem;
import app.config6.CommandKeys;
import app.config6.NotificationSeverity;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.framework.commands.CommandHelper;
import app.inject2.AppServices;
import app.overlay.ActivityLauncher;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.TabletPageFragment;

/**
 * Confirmation screen shown after a successful password change.
 */
public class PasswordConfirmFragment extends PageController implements FlowHandler {
    public PasswordConfirmPage confirmPage = new PasswordConfirmPage();
    /**
     * Null until onAttach supplies a flow context; whether it is set is the only thing that
     * decides between flow and standalone behaviour in onAction.
     */
    public StepContext eventBus;

    public PasswordConfirmFragment() {
    }

    private boolean hasEventBus() {
        return this.eventBus != null;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        this.setTitleRes(ResourceIdBlockTwo.resIdTwoUpperF4);
        this.setSeverity(NotificationSeverity.NORMAL);
        this.setToolbarVisible(true);
        // There is no secondary toolbar item; MENU_ITEM_02 is the single action, and onAction
        // matches it by its resolved id.
        this.setTransitions((MenuItem) null, MenuActions.MENU_ITEM_02);
    }

    @Override
    public void onAction(int itemId) {
        if (itemId == MenuActions.MENU_ITEM_02.getResolvedId()) {
            // The cancel-lock command is published on both exits, before any navigation.
            this.dispatchCompletion();
            // Inside a flow nothing more happens here. Standalone, phones return to the main
            // activity and tablets open the notification center.
            if (!this.hasEventBus()) {
                DeviceInfo device = (DeviceInfo) AppServices.findDependency(DeviceInfo.class);
                if (!device.isTabletVersion()) {
                    ActivityLauncher.startMainActivity();
                } else {
                    // On tablets the host must be a TabletPageFragment, or this cast throws.
                    TabletPageFragment tablet = (TabletPageFragment) this.getPageFrameFragment();
                    tablet.openNotificationCenter();
                }
            }
        } else if (itemId == R.id.closeButton) {
            this.dispatchCompletion();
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
        return this.confirmPage;
    }

    @Override
    public void onAttach(StepContext context) {
        this.eventBus = context;
    }

    public final void dispatchCompletion() {
        // Sent without a payload; both branches of onAction call this first, so the command goes
        // out even when navigation later fails.
        CommandHelper.send(CommandKeys.deviceLockCancelLock);
    }
}
