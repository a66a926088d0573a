/*
 * Shows a lockable page with one action row and two extra rows, and asks for the admin permission
 * level through the role selector. initView wires taps on the action row to this fragment and
 * starts that row disabled, with a fixed first line and no second line. bindInfo can later enable
 * the row and change or hide either line.
 */
package antispam.ui;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Drawables;
import app.resid.ResourceIds;
import app.resources7.DrawableResources;
import app.resources7.LayoutResources;
import app.resources7.StringResources;
import app.resources7.ViewIdResources;
import app.ui8.LockableFragment;
import app.usb.PermissionLevel;

public class ActionInfoFragment extends LockableFragment {
    public View actionView;

    public ActionInfoFragment() {
        setLayoutId(LayoutResources.layoutResD);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        showRoleSelectorAndRefresh(StringResources.stringResUpperK, PermissionLevel.ADMIN);
        // actionView must be assigned before bindInfo runs, because bindInfo reads it.
        this.actionView = view.findViewById(ViewIdResources.viewIdD);
        this.actionView.setOnClickListener(this);
        // The row starts disabled, with only its first line shown, until a later bindInfo call
        // enables it.
        bindInfo(false, GuiResources.getString(StringResources.stringResG), null);
        addRow(view.findViewById(ViewIdResources.viewIdF), StringResources.stringResUpperM, DrawableResources.drawableResA);
        addRow(view.findViewById(ViewIdResources.viewIdE), ResourceIds.styleLowerEa, Drawables.drawableD0);
    }

    public void bindInfo(boolean z, String str, String str2) {
        // Clickable and enabled are always set together, so a disabled row neither reacts to taps
        // nor looks active.
        this.actionView.setClickable(z);
        this.actionView.setEnabled(z);
        TextView textView = (TextView) this.actionView.findViewById(ViewIdResources.viewIdO);
        // A null text hides the line (8 is View.GONE, 0 is View.VISIBLE) and still sets it to an
        // empty string, so no earlier text stays behind.
        textView.setVisibility(str == null ? 8 : 0);
        String str3 = "";
        if (str == null) {
            str = str3;
        }
        textView.setText(str);
        TextView textView2 = (TextView) this.actionView.findViewById(ViewIdResources.viewIdP);
        textView2.setVisibility(str2 == null ? 8 : 0);
        if (str2 != null) {
            str3 = str2;
        }
        textView2.setText(str3);
    }
}
