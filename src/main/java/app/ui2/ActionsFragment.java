/*
 * Loads the actions layout, sends clicks from both of its buttons to this fragment's own click
 * handling, and then applies RTLHelper to the bound view.
 */
package app.ui2;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class ActionsFragment extends PageContentFragment {

    public ActionsFragment() {
        setContentLayoutId(R.layout.actions);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        view.findViewById(R.id.actionButton).setOnClickListener(this);
        view.findViewById(R.id.alternativeActionButton).setOnClickListener(this);
        // Runs last, after both listeners are attached.
        RTLHelper.revertView(view);
    }
}
