/*
 * Sets the counter layout and, once the view exists, adds two text rows under the counterValue and
 * counterLabel views, making each clickable and giving it its own summary string.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import app.widget.TextRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

/**
 * Two clickable rows, each with a fixed title and summary.
 */
public class CounterFragment extends CompositeFragment {
    public CounterFragment() {
        setLayoutRes(R.layout.counter_layout);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The result is cast to TextRowFragment so its summary text can be set; the second row
        // repeats the same three steps with its own ids.
        TextRowFragment textRowFragment = (TextRowFragment) addChildFragment(view.findViewById(R.id.counterValue),
                R.string.counterValueTitle);
        textRowFragment.setRootClickable(true);
        textRowFragment.setStatusTextRes(R.string.counterValueSummary);
        TextRowFragment textRowFragment2 = (TextRowFragment) addChildFragment(view.findViewById(R.id.counterLabel),
                R.string.counterLabelTitle);
        textRowFragment2.setRootClickable(true);
        textRowFragment2.setStatusTextRes(R.string.counterLabelSummary);
    }
}
