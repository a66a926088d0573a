package app.ui2;

import android.view.View;

import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.support2.ViewCaptureUtils;
import app.ui8.BaseFragment;

public class ActionsFragment extends BaseFragment {

    public ActionsFragment() {
        setLayoutId(ScanLayouts.actions);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Both buttons share this fragment as their click listener, so one handler receives taps
        // from either.
        view.findViewById(ScanViewIds.actionButton).setOnClickListener(this);
        view.findViewById(ScanViewIds.alternativeActionButton).setOnClickListener(this);
        ViewCaptureUtils.captureView(view);
    }
}
