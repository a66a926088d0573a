/*
 * Shows three hint texts whose inline markup MarkupUtils turns into styled spans. Taps on the last
 * one, the link text, are forwarded to the fragment's own click handling.
 */
package app.activation5;

import com.quanorix.app.endpointsecurity.R;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.resources.ids.ResourceIdBlockTwo;
import app.richtext.MarkupUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public final class HintFragment extends PageContentFragment {

    public HintFragment() {
        setContentLayoutId(R.layout.hint_layout);
    }

    /**
     * Loads the text through the given view's context, so any attached view can serve as the
     * resource source.
     */
    private final SpannableStringBuilder getHintText(View view, int resid) {
        CharSequence text = view.getContext().getResources().getText(resid);
        return MarkupUtils.applyStyles(text);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        TextView msgCloud = (TextView) view.findViewById(R.id.cloudMessage);
        msgCloud.setText(getHintText(view, ResourceIdBlockTwo.cloudHintText));
        TextView msgTool = (TextView) view.findViewById(R.id.toolMessage);
        msgTool.setText(getHintText(view, ResourceIdBlockTwo.toolHintText));
        TextView hint = (TextView) view.findViewById(R.id.hintLink);
        hint.setText(getHintText(hint, ResourceIdBlockTwo.linkHintText));

        // The lambda passes the link view itself, so the click handler receives hintLink as the
        // clicked view.
        hint.setOnClickListener(clicked -> onClick(hint));

    }


}
