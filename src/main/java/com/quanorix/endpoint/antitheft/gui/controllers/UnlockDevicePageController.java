/*
 * Drives a wizard page where the user unlocks a locked device by entering the admin password. A
 * click on the unlock button sends an authorization command with the typed password and, if it
 * succeeds, a command that cancels the lock. A click on the reminder text raises a wizard event
 * instead. When the page attaches, and after each incorrect-password event, the current wait
 * period is read. If it is positive, a countdown keeps the fragment's remaining time current and
 * re-enables password input when it ends. The timer lives in one field, so a new countdown or the
 * page's destruction can cancel the previous one.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import android.os.CountDownTimer;

import com.quanorix.authorization.core.AuthorizationCmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.GuiCmdCode;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.UserAuthorizationToken;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.gui.fragments.UnlockDevicePageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.utilities.AccessRight;

/**
 * Wizard page controller for unlocking a locked device
 */
public class UnlockDevicePageController extends PageController implements IWizardSubPage {

    public static final WizardEvent FORGOT_ADMIN_PASSWORD = new WizardEvent("FORGOT_ADMIN_PASSWORD", true);

    //fragment
    public UnlockDevicePageFragment m_fragment = new UnlockDevicePageFragment();

    // wizard controller
    public IWizardController m_wizardController;

    /**
     * Null until the first positive wait period, then replaced by each new countdown.
     */
    public CountDownTimer m_waitCountDown;

    @Override
    public void onWizardPageInit(IWizardController wizardController) {
        // onFragmentClick needs this controller to raise FORGOT_ADMIN_PASSWORD, so this init must
        // happen before that click.
        m_wizardController = wizardController;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent wizardEvent) {
        // Returns true for every wizard event and does nothing else with it.
        return true;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHeader(R.string.antitheft_unlock_title);
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.validate();
        if (getRequiredAccessRight() != AccessRight.ADMIN) {
            m_fragment.hideContactAdminForUnlockHint();
        }
        // Applying the wait here means a page shown during an active wait period starts its
        // countdown at once, not only after the next failed attempt.
        applyWaitPeriod();
    }

    @Override
    public void onDestroy() {
        // Cancelling before teardown keeps the timer's callbacks from reaching the fragment after
        // the page is gone.
        cancelExistingCountDownIfNeeded();
        super.onDestroy();
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    @Override
    public void onFragmentClick(int id) {
        if (id == R.id.unlockButton) {
            UserAuthorizationToken authorizationToken
                    = new UserAuthorizationToken(getRequiredAccessRight(), m_fragment.getPassword());
            // The token carries ADMIN, taken from getRequiredAccessRight, and the typed password.
            // The lock is cancelled only when the authorization result is true; a false result
            // sends nothing more.
            if (CommandHelper.send(AuthorizationCmdCode.AUTHORIZATION_AUTHORIZE_USER, authorizationToken).getResult()) {
                CommandHelper.send(CmdCode.DEVICE_LOCK_CANCEL_LOCK);
            }
        } else if (id == R.id.passwordRemindIntroText) {
            m_wizardController.invokeWizardEvent(FORGOT_ADMIN_PASSWORD);
        } else {
            super.onFragmentClick(id);
        }
    }

    @Handler (declaredIn = EventCode.class, key = "INCORRECT_SECURITY_PASSWORD")
    public void handleIncorrectPassword() {
        m_fragment.showIncorrectPassword();
        // The wait period is read again after a failure, so a newly reported wait restarts the
        // countdown.
        applyWaitPeriod();
    }

    public final void applyWaitPeriod() {
        Integer waitPeriod = CommandHelper.send(GuiCmdCode.DEVICE_PASSWORD_GET_WAIT_PERIOD).getResult();
        // A wait of 0 or less starts no timer and leaves input as it is.
        if (waitPeriod > 0) {
            initWaitCounter(waitPeriod);
        }
    }

    public final void initWaitCounter(int millisUntilFinished) {
        m_fragment.updateWaitBeforeNextAttempt(millisUntilFinished);
        // Cancelling first keeps a single timer alive; otherwise two countdowns would both write
        // to the fragment.
        cancelExistingCountDownIfNeeded();
        // Ticks every 500 ms. With a 3000 ms wait, the fragment shows 3000 first, then updates
        // about every half second, and onFinish enables input.
        m_waitCountDown = new CountDownTimer(millisUntilFinished, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                m_fragment.updateWaitBeforeNextAttempt(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                m_fragment.enablePasswordInput();
            }
        }.start();
    }

    public final void cancelExistingCountDownIfNeeded() {
        if(m_waitCountDown != null) {
            m_waitCountDown.cancel();
        }
    }
}
