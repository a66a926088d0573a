package app.ui2;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class StatusFragment extends PageContentFragment {

    public TextView statusView;

    public StatusFragment() {
        setContentLayoutId(R.layout.status);
    }

    /**
     * Requires bindToView to have run first, since statusView is assigned there.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindToView(View view) {
        // statusView is assigned before super.bindToView, so it is already set while the base
        // class setup runs.
        statusView = view.findViewById(R.id.statusText);
        super.bindToView(view);
    }
}
