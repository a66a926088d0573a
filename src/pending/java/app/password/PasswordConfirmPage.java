/*
 * Page content that only shows the password confirmation layout.
 */
package app.password;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class PasswordConfirmPage extends PageContentFragment {
    public PasswordConfirmPage() {
        setContentLayoutId(R.layout.password_confirm_layout);
    }
}
