/*
 * Wizard page controller for unlocking a locked device with a code. On attach it sets up the page
 * header and title button and gives the code view a toggle listener. It also subscribes to
 * SessionManager.refreshToken, writing each PublicDeviceCode value into the view. Pressing the
 * title button sends the typed code to SessionManager.saveKey, and the resulting StatusLevel goes
 * through handleStatus. Both subscriptions are handed to addListener rather than kept in fields.
 */
package app.password;

import com.quanorix.commongui.gui.common.controllers.PageController;

import app.auth.SessionManager;
import app.base3.BaseScreen;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.config6.NotificationSeverity;
import app.core.DeviceLockController;
import app.devicecode2.PublicDeviceCode;
import app.devicecode2.StatusLevel;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

public final class ActivationScreen extends PageController implements FlowHandler {
    public final MenuItem titleButton;
    public final ActivationCodeView codeView;

    public ActivationScreen() {
        // onAction identifies this button by comparing against its getResolvedId().
        titleButton = MenuItemFactory.createItem(0, ResourceIds.unlockButtonText);
        codeView = new ActivationCodeView();
    }

    /**
     * Static accessors let the anonymous consumers below reach the view and the status handling of
     * the outer instance.
     */
    public static final ActivationCodeView getCodeView(ActivationScreen activationScreen) {
        return activationScreen.codeView;
    }

    public static final void forwardStatus(ActivationScreen activationScreen, StatusLevel statusLevel) {
        activationScreen.handleStatus(statusLevel);
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        // Accepts every wizard event unconditionally.
        return true;
    }

    @Override
    public void onAttach(StepContext attachable) {
    }

    @Override
    public void onAttachToFragment(PageFragment fragmentHost) {
        super.onAttachToFragment(fragmentHost);
        setSuspended(true);
        showNotice(ResourceIdBlockTwo.unlockCodeTitle);
        onPageStatusChanged(NotificationSeverity.ATTENTION_REQUIRED);
        onItemChanged((MenuItem) null, this.titleButton);
        this.codeView.setToggleListener(new BaseScreen.ToggleListener());
        addListener(((SessionManager) getDependency(SessionManager.class)).refreshToken().M(new io.reactivex.rxjava3.functions.Consumer() {
            public final void onDeviceCode(String rawCode) {
                ActivationCodeView view = getCodeView(ActivationScreen.this);
                PublicDeviceCode.of(rawCode);
                view.setDeviceCode(rawCode);
            }

            @Override
            public void accept(Object obj) {
                // Each emission is cast to PublicDeviceCode, and only its string value reaches the
                // view.
                onDeviceCode(((PublicDeviceCode) obj).getValue());
            }
        }));
    }

    @Override
    public PageContentFragment getFragment() {
        return this.codeView;
    }

    @Override
    public void onAction(int actionId) {
        // Other action ids are ignored; the code is read at press time, dashes included, and sent
        // unchanged.
        if (actionId == this.titleButton.getResolvedId()) {
            addListener(((SessionManager) getDependency(SessionManager.class)).saveKey(this.codeView.getUnlockCode()).M(new io.reactivex.rxjava3.functions.Consumer() {
                public final void onStatus(StatusLevel statusLevel) {
                    forwardStatus(ActivationScreen.this, statusLevel);
                }

                @Override
                public void accept(Object obj) {
                    onStatus((StatusLevel) obj);
                }
            }));
        }
    }

    public final void handleStatus(StatusLevel statusLevel) {
        // Only VALID cancels the lock through DeviceLockController; every failure goes to
        // showStatus, which keeps the page open with an error message.
        if (statusLevel == StatusLevel.VALID) {
            getService(DeviceLockController.class).cancelLock();
        } else {
            this.codeView.showStatus(statusLevel);
        }
    }
}
