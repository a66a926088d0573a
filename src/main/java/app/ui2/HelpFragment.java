/*
 * Fills the help page's summary and link texts from GuiResources when the view is bound, and makes
 * the fragment itself the click listener for the link.
 */
package app.ui2;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class HelpFragment extends PageContentFragment {

    public HelpFragment() {
        setContentLayoutId(R.layout.help);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        TextView summaryTextView = view.findViewById(R.id.summaryText);
        summaryTextView.setText(GuiResources.getText(ResourceIdBlockTwo.resIdTwoUpperQ5));
        TextView helpText = view.findViewById(R.id.helpLink);
        helpText.setText(GuiResources.getText(ResourceIdBlockTwo.resIdTwoUpperP5));
        // Only the link gets this fragment as its listener; the summary text gets none here.
        helpText.setOnClickListener(this);
        // Adjusts the view for RTL after both texts are set.
        RTLHelper.revertView(view);
    }
}
