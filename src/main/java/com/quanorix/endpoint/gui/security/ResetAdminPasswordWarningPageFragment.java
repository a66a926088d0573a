/*
 * Content fragment for the password reset warning page; it only sets that page's layout.
 */
package com.quanorix.endpoint.gui.security;

import com.quanorix.endpoint.R;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class ResetAdminPasswordWarningPageFragment extends PageContentFragment {
    public ResetAdminPasswordWarningPageFragment() {
        setContentLayoutId(R.layout.reset_admin_password_1);
    }
}
