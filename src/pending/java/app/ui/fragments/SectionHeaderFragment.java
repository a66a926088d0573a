/*
 * Lays out a section header row followed by three rows. The header row is made non-clickable and
 * its title bold, while the three rows below it are clickable.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.resources7.ViewIdResources;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public class SectionHeaderFragment extends CompositeFragment {
    public SectionHeaderFragment() {
        setLayoutRes(R.layout.section_header_layout);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        addChildFragment(view.findViewById(R.id.sectionContainer), R.string.sectionHeaderTitle).setRootClickable(false);
        ((TextView) view.findViewById(R.id.sectionContainer).findViewById(ViewIdResources.rowTitle)).setTypeface(Typeface.DEFAULT_BOLD);
        addChildFragment(view.findViewById(R.id.sectionFirst), R.string.sectionFirstTitle).setRootClickable(true);
        addChildFragment(view.findViewById(R.id.sectionSecond), R.string.sectionSecondTitle).setRootClickable(true);
        addChildFragment(view.findViewById(R.id.sectionThird), R.string.sectionThirdTitle).setRootClickable(true);
    }
}
