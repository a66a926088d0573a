/*
 * Page content fragment that only shows the simple layout set in its constructor.
 */
package app.ui8;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.resid.Layouts;

public class SimpleFragment extends PageContentFragment {
    public SimpleFragment() {
        setContentLayoutId(Layouts.fragment_simple);
    }
}
