package app.ui2;

import android.view.View;
import android.widget.TextView;

import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class StatusFragment extends PageContentFragment {

    public TextView statusView;

    public StatusFragment() {
        setLayoutId(ScanLayouts.status);
    }

    /**
     * Requires onViewCreated to have run first, since statusView is assigned there.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view) {
        // statusView is assigned before super.onViewCreated, so it is already set while the base
        // class setup runs.
        statusView = view.findViewById(ScanViewIds.statusText);
        super.onViewCreated(view);
    }
}
