/*
 * Shows a title and a description whose strings depend on a LocationPermissionFragment.PageMode.
 */
package app.ui2;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import app.res.StringRes;
import app.resources.ids.ResourceIdBlockTwo;
import app.setup.ui.LocationPermissionFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public class AntiTheftStatusFragment extends CompositeFragment {
    public TextView titleView;
    public TextView descriptionView;

    public AntiTheftStatusFragment() {
        setLayoutId(R.layout.anti_theft_status);
    }

    /**
     * Call only after onViewCreated, which assigns both text views. ANTITHEFT selects one pair of
     * strings; every other mode, null included, takes the else branch and gets the other pair.
     */
    public void setMode(LocationPermissionFragment.PageMode pageMode) {
        if (pageMode == LocationPermissionFragment.PageMode.ANTITHEFT) {
            titleView.setText(ResourceIdBlockTwo.resIdTwoUpperW4);
            descriptionView.setText(ResourceIdBlockTwo.resIdTwoUpperX4);
        } else {
            titleView.setText(StringRes.resLowerR1);
            descriptionView.setText(StringRes.resLowerQ1);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // These are reassigned on each view creation, so setMode writes into the views of the
        // latest layout.
        titleView = view.findViewById(R.id.titleText);
        descriptionView = view.findViewById(R.id.descriptionText);
    }
}
