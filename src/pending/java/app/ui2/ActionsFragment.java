package app.ui2;

import android.view.View;

import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.support2.ViewCaptureUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class ActionsFragment extends PageContentFragment {

    public ActionsFragment() {
        setContentLayoutId(ScanLayouts.actions);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        // Both buttons share this fragment as their click listener, so one handler receives taps
        // from either.
        view.findViewById(ScanViewIds.actionButton).setOnClickListener(this);
        view.findViewById(ScanViewIds.alternativeActionButton).setOnClickListener(this);
        ViewCaptureUtils.captureView(view);
    }
}
