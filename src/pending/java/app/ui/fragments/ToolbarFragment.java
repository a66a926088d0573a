/*
 * Lays out three toolbar rows, each with a title and a summary. The first two rows get their
 * summaries through the fragment that addChildFragment returns. The third row is looked up again
 * with findInfoChild by its view id after being added.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import app.widget.TextRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public class ToolbarFragment extends CompositeFragment {
    public ToolbarFragment() {
        setLayoutRes(R.layout.toolbar_layout);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextRowFragment textRowFragment = (TextRowFragment) addChildFragment(view.findViewById(R.id.toolbarFirstRow),
                R.string.toolbarFirstTitle);
        textRowFragment.setStatusTextRes(R.string.toolbarFirstSummary);
        TextRowFragment textRowFragment2 = (TextRowFragment) addChildFragment(view.findViewById(R.id.toolbarSecondRow),
                R.string.toolbarSecondTitle);
        textRowFragment2.setStatusTextRes(R.string.toolbarSecondSummary);
        addChildFragment(view.findViewById(R.id.toolbarThirdRow), R.string.toolbarThirdTitle);
        findInfoChild(R.id.toolbarThirdRow).setStatusTextRes(R.string.toolbarThirdSummary);
    }
}
