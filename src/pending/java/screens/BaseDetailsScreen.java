/*
 * Shows a details screen whose rows are registered in onViewCreated. It also holds a title view
 * and an app label that uses this fragment as its click listener.
 */
package screens;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Layouts;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanViewIds;
import app.support2.ResourceLabels;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public class BaseDetailsScreen extends CompositeFragment {
    public TextView titleView;

    public BaseDetailsScreen() {
        this.setContentLayout(Layouts.c);
    }

    /**
     * The label is the resource text, a space, the mark, then the email, a dash and the id; for
     * example, userId 42 ends the text with "-42".
     */
    public void showAccountLabel(String email, long userId) {
        // U+200E (left-to-right mark) keeps the appended value ordered in RTL layouts.
        String label = GuiResources.getString(ResourceIds.styleV2) + " \u200e" + email + "-" + userId;
        this.findInfoChild(Ids.I).setStatusText(label);
    }

    /**
     * titleView is only set in onViewCreated, so this must run after it.
     */
    public void showTitle(String title) {
        String s = GuiResources.getText(ResourceIdBlockTwo.resIdTwoUpperU1, title);
        this.titleView.setText(s);
    }

    /**
     * Strips every "[[" and "]]" marker, so "[[Scan]] now" becomes "Scan now"; text without
     * markers comes back unchanged.
     */
    public final String resolveText(int resId) {
        String raw = GuiResources.getString(resId);
        return raw.replace("[[", "").replace("]]", "");
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        this.addChildWithIndex(view.findViewById(Ids.T2), ResourceIds.styleLowerNb, Drawables.g0);
        // The k4 and v3 rows get their title replaced by the marker-free text of the same
        // resource.
        this.addChildWithIndex(view.findViewById(ScanViewIds.k4), ResourceIdBlockTwo.resIdTwoUpperS5, Drawables.g0).setTitle(this.resolveText(ResourceIdBlockTwo.resIdTwoUpperS5));
        this.addChildWithIndex(view.findViewById(ScanViewIds.v3), ResourceIdBlockTwo.resIdTwoLowerK5, Drawables.g0).setTitle(this.resolveText(ResourceIdBlockTwo.resIdTwoLowerK5));
        this.addChildWithIndex(view.findViewById(Ids.I), ResourceIds.styleLowerI9, Drawables.u0);
        this.titleView = (TextView) view.findViewById(Ids.b);
        TextView appLabelView = (TextView) view.findViewById(Ids.d0);
        String appLabel = ResourceLabels.buildAppLabel(view.getContext());
        appLabelView.setText(appLabel);
        appLabelView.setOnClickListener(this);
    }

}
