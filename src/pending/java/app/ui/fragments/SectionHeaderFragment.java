package app.ui.fragments;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.resources7.ViewIdResources;
import ids.ScanStrings;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

/**
 * A bold, non-clickable header row followed by three clickable rows.
 */
public class SectionHeaderFragment extends CompositeFragment {
    public SectionHeaderFragment() {
        setLayoutRes(ScanLayouts.sectionHeaderLayout);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The bold style is applied to the row title inside the header container, after that row
        // has been added.
        addChildFragment(view.findViewById(ScanViewIds.sectionContainer), ScanStrings.sectionHeaderTitle).setRootClickable(false);
        ((TextView) view.findViewById(ScanViewIds.sectionContainer).findViewById(ViewIdResources.rowTitle)).setTypeface(Typeface.DEFAULT_BOLD);
        addChildFragment(view.findViewById(ScanViewIds.sectionFirst), ScanStrings.sectionFirstTitle).setRootClickable(true);
        addChildFragment(view.findViewById(ScanViewIds.sectionSecond), ScanStrings.sectionSecondTitle).setRootClickable(true);
        addChildFragment(view.findViewById(ScanViewIds.sectionThird), ScanStrings.sectionThirdTitle).setRootClickable(true);
    }
}
