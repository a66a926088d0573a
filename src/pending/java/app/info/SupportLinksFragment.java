package app.info;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.richtext.MarkupUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public final class SupportLinksFragment extends PageContentFragment {
    public SupportLinksFragment() {
        // The layout is fixed at construction, before any view exists.
        setContentLayoutId(ScanLayouts.supportLinksLayout);
    }

    /**
     * getText keeps the resource's styled spans, unlike getString, so markup survives into
     * applyStyles.
     */
    private final SpannableStringBuilder formatText(View view, int resId) {
        CharSequence text = view.getContext().getResources().getText(resId);
        return MarkupUtils.applyStyles(text);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        
        TextView textView = (TextView) view.findViewById(ScanViewIds.primaryLink);
        textView.setText(formatText(textView, ResourceIdBlockTwo.primaryLinkLabel));
        // Each listener passes its own TextView, so onClick can tell which of the two links was
        // tapped.
        textView.setOnClickListener(view2 -> onClick(textView));

        TextView secondTextView = (TextView) view.findViewById(ScanViewIds.secondaryLink);
        secondTextView.setText(formatText(secondTextView, ResourceIdBlockTwo.secondaryLinkLabel));
        secondTextView.setOnClickListener(view2 -> onClick(secondTextView));
    }
}
