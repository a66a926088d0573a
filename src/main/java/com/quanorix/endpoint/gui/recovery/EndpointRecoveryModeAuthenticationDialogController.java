package com.quanorix.endpoint.gui.recovery;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.endpoint.gui.security.AuthenticationDialogController;

/**
 * Authentication dialog for recovery mode on Endpoint. The forgotten password link is hidden.
 */
public class EndpointRecoveryModeAuthenticationDialogController extends AuthenticationDialogController {

    /**
     * Takes the page frame that the base dialog uses to open the reset-password page from its
     * forgotten-password link.
     */
    public EndpointRecoveryModeAuthenticationDialogController(PageFragment pageFrame) {
        super(pageFrame);
    }

    @Override
    public void onAttachToFragment() {
        // The link is hidden after the base attach, so the base setup of the Enter button still
        // runs.
        super.onAttachToFragment();
        getFragment().showForgottenPasswordLink(false);
    }
}
