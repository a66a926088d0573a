package app.ui7;

import android.view.View;
import android.widget.TextView;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.helpers.GuiHelper;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

/**
 * A row with a label, an action text and a value text, inflated from R.layout.text_row.
 */
public class TextRowFragment extends PageContentFragment {
    public TextView labelView;
    public TextView actionView;
    public TextView valueView;

    public TextRowFragment() {
        setContentLayoutId(R.layout.text_row);
    }

    @Override
    public void bindToView(View base) {
        super.bindToView(base);
        this.labelView = (TextView) base.findViewById(R.id.labelText);
        this.actionView = (TextView) base.findViewById(R.id.actionText);
        this.valueView = (TextView) base.findViewById(R.id.valueText);
    }

    /**
     * Only valid after initViews, which assigns the views. The label view is not changed here.
     */
    public void showValueRow(int labelId, String value) {
        // Both the action and the value become visible even if the layout starts them hidden.
        this.actionView.setVisibility(View.VISIBLE);
        GuiHelper.setAsRTFText(this.actionView, labelId);
        // Clicks on the action are handled by the fragment itself.
        this.actionView.setOnClickListener(this);
        this.valueView.setVisibility(View.VISIBLE);
        this.valueView.setText(value);
    }
}
