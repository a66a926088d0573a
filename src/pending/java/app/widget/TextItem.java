/*
 * Item backed by a single TextView. attachView stores the view, registers this item as its click
 * listener and applies the current enabled state. After that, setData sets the label text, and
 * handleClick forwards clicks on that view as item clicks only while enabled.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Colors;

public class TextItem extends BaseItem {
    public TextView textView;
    public int enabledColor = Colors.textEnabled;
    public int disabledColor = Colors.textDisabled;
    public boolean enabled = true;

    @Override
    public void handleClick(View v) {
        if (v == textView && enabled) {
            performItemClick(textView);
        }
        super.handleClick(v);
    }

    @Override
    public void setData(Object data) {
        // Null data is ignored, so the previous data and label stay in place.
        if (data != null) {
            super.setData(data);
            setLabel(data.toString());
        }
    }

    public void attachView(View view) {
        textView = (TextView) view;
        this.setViewId(view.getId());
        view.setOnClickListener(this);
        // setItemEnabled dereferences textView, so it can run only after the assignment above.
        setItemEnabled(enabled);
    }

    public void setItemEnabled(boolean enabled) {
        this.enabled = enabled;
        textView.setEnabled(enabled);
        if (enabled) {
            textView.setTextColor(GuiResources.getColorStateListFromResource(enabledColor));
        } else {
            textView.setTextColor(GuiResources.getColorStateListFromResource(disabledColor));
        }
    }

    public void setLabel(String label) {
        // Labels set before a view is attached are dropped.
        if (textView != null)
            textView.setText(label);
    }

}
