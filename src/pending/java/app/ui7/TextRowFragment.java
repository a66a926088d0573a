package app.ui7;

import android.view.View;
import android.widget.TextView;

import app.resid.Ids;
import app.resid.Layouts;

import app.support2.TextViewUtils;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * A row with a label, an action text and a value text, inflated from Layouts.textRow.
 */
public class TextRowFragment extends PageContentFragment {
    public TextView labelView;
    public TextView actionView;
    public TextView valueView;

    public TextRowFragment() {
        setContentLayoutId(Layouts.textRow);
    }

    @Override
    public void bindToView(View base) {
        super.bindToView(base);
        this.labelView = (TextView) base.findViewById(Ids.labelText);
        this.actionView = (TextView) base.findViewById(Ids.actionText);
        this.valueView = (TextView) base.findViewById(Ids.valueText);
    }

    /**
     * Only valid after initViews, which assigns the views. The label view is not changed here.
     */
    public void showValueRow(int labelId, String value) {
        // 0 is View.VISIBLE, so both the action and the value become visible even if the layout
        // starts them hidden.
        this.actionView.setVisibility(0);
        TextViewUtils.setTextFromResource(this.actionView, labelId);
        // Clicks on the action are handled by the fragment itself.
        this.actionView.setOnClickListener(this);
        this.valueView.setVisibility(0);
        this.valueView.setText(value);
    }
}
