/*
 * Content fragment for the password reset success page; it only sets that page's layout.
 */
package com.quanorix.endpoint.gui.security;

import com.quanorix.endpoint.R;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class ResetAdminPasswordSuccessPageFragment extends PageContentFragment {
    public ResetAdminPasswordSuccessPageFragment() {
        setContentLayoutId(R.layout.reset_admin_password_success);
    }
}
