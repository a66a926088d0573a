/*
 * Page fragment for the support links layout. It fills two labels with resource text styled by
 * MarkupUtils and routes a tap on either label to the inherited onClick with that label's view.
 */
package app.info;

import com.quanorix.app.endpointsecurity.R;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.resources.ids.ResourceIdBlockTwo;
import app.richtext.MarkupUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public final class SupportLinksFragment extends PageContentFragment {
    public SupportLinksFragment() {
        // Sets the layout whose primaryLink and secondaryLink views bindToView later looks up.
        setContentLayoutId(R.layout.support_links_layout);
    }

    private final SpannableStringBuilder formatText(View view, int resId) {
        // Loading through getText preserves any spans defined in the resource before MarkupUtils
        // adds its styling.
        CharSequence text = view.getContext().getResources().getText(resId);
        return MarkupUtils.applyStyles(text);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        
        TextView textView = (TextView) view.findViewById(R.id.primaryLink);
        textView.setText(formatText(textView, ResourceIdBlockTwo.primaryLinkLabel));
        textView.setOnClickListener(view2 -> onClick(textView));

        TextView secondTextView = (TextView) view.findViewById(R.id.secondaryLink);
        secondTextView.setText(formatText(secondTextView, ResourceIdBlockTwo.secondaryLinkLabel));
        // Each listener passes its own captured label, so onClick can tell the two links apart by
        // view.
        secondTextView.setOnClickListener(view2 -> onClick(secondTextView));
    }
}
