/*
 * Page content that only shows the password result layout.
 */
package app.password;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class PasswordResultPage extends PageContentFragment {
    public PasswordResultPage() {
        setContentLayoutId(R.layout.password_result_layout);
    }
}
