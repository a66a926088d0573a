/*
 * Text item whose colors and background follow its selection and enabled state, and whose view is
 * hidden when bound to the first entry of the item list. The style is reapplied after each data
 * change once a view is attached, and after every enable change, overriding the colors the base
 * class sets.
 */
package app.widget;

import android.view.View;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Colors;
import app.resid.Drawables;
import app.selection.SelectionContract;
import app.support2.ViewUtils;

public class HeaderTextItem extends TextItem {

    @Override
    public void setData(Object data) {
        super.setData(data);
        // applyStyle dereferences textView, so styling waits until a view has been attached.
        if (textView != null) {
            applyStyle();
        }
    }

    @Override
    public void bind(Object data, View view, SelectionContract.BindDirection direction) {
        // The view bound to the first item is hidden
        if (getItems().size() > 0 && getItems().get(0).equals(data)) {
            view.setVisibility(View.GONE);
        }
        super.bind(data, view, direction);
    }

    @Override
    public void setItemEnabled(boolean enabled) {
        super.setItemEnabled(enabled);
        // Runs after super, so these single colors replace the color state list set there.
        if (enabled) {
            applyStyle();
        } else {
            applyDisabledStyle();
        }
    }

    public final void applyDisabledStyle() {
        textView.setTextColor(GuiResources.getColorFromResource(Colors.textDisabled));
        ViewUtils.setBackgroundKeepPadding(textView, Drawables.backgroundDisabled);
    }

    public final void applyStyle() {
        if (hasSelection()) {
            textView.setTextColor(GuiResources.getColorFromResource(Colors.textSelected));
            ViewUtils.setBackgroundKeepPadding(textView, Drawables.backgroundSelected);
        } else {
            textView.setTextColor(GuiResources.getColorFromResource(Colors.textNormal));
            ViewUtils.setBackgroundKeepPadding(textView, Drawables.backgroundNormal);
        }
    }
}
