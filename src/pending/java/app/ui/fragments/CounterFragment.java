package app.ui.fragments;

import android.view.View;

import ids.ScanStrings;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.widget.TextRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

/**
 * Two clickable rows, each with a fixed title and summary.
 */
public class CounterFragment extends CompositeFragment {
    public CounterFragment() {
        setLayoutRes(ScanLayouts.counterLayout);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextRowFragment textRowFragment = (TextRowFragment) addChildFragment(view.findViewById(ScanViewIds.counterValue),
                ScanStrings.counterValueTitle);
        textRowFragment.setRootClickable(true);
        textRowFragment.setStatusTextRes(ScanStrings.counterValueSummary);
        TextRowFragment textRowFragment2 = (TextRowFragment) addChildFragment(view.findViewById(ScanViewIds.counterLabel),
                ScanStrings.counterLabelTitle);
        textRowFragment2.setRootClickable(true);
        textRowFragment2.setStatusTextRes(ScanStrings.counterLabelSummary);
    }
}
