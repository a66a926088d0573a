package app.ui.fragments;

import android.view.View;

import ids.ScanStrings;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.widget.TextRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

/**
 * Three fixed rows, each with a static title and summary.
 */
public class ToolbarFragment extends CompositeFragment {
    public ToolbarFragment() {
        setLayoutRes(ScanLayouts.toolbarLayout);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextRowFragment textRowFragment = (TextRowFragment) addChildFragment(view.findViewById(ScanViewIds.toolbarFirstRow),
                ScanStrings.toolbarFirstTitle);
        textRowFragment.setStatusTextRes(ScanStrings.toolbarFirstSummary);
        TextRowFragment textRowFragment2 = (TextRowFragment) addChildFragment(view.findViewById(ScanViewIds.toolbarSecondRow),
                ScanStrings.toolbarSecondTitle);
        textRowFragment2.setStatusTextRes(ScanStrings.toolbarSecondSummary);
        addChildFragment(view.findViewById(ScanViewIds.toolbarThirdRow), ScanStrings.toolbarThirdTitle);
        // The third summary goes through a child lookup, so this line must come after the row is
        // added.
        findInfoChild(ScanViewIds.toolbarThirdRow).setStatusTextRes(ScanStrings.toolbarThirdSummary);
    }
}
