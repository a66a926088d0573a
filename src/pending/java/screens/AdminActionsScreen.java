/*
 * Builds an admin settings screen from child rows registered in onViewCreated, some of them
 * restricted to PermissionLevel.ADMIN. Its other methods change those rows' visibility, toggle
 * state and status text afterwards. Those methods look rows up by view id, so they rely on
 * onViewCreated having registered the rows first. openAdminDialog also needs the root view that
 * onViewCreated keeps.
 */
package screens;

import android.view.View;

import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.resid.Drawables;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanColors;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.usb.PermissionLevel;
import app.widget.PopupDialog;
import app.widget.ToggleRowFragment;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;
import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

import sharedres.SharedStrings;

public class AdminActionsScreen extends CompositeFragment {

    public static final MenuItem adminRightsLabel;
    /**
     * Set in onViewCreated and used as the anchor for the dialog; it is null until then.
     */
    public View rootView;

    public AdminActionsScreen() {
        this.setContentLayout(ScanLayouts.U0);
    }

    public final ToggleRowFragment getAdminSection() {
        return this.findExpandableChild(ScanViewIds.N3);
    }

    public void resetAdminSection() {
        this.findChildById(ScanViewIds.f3).setRootVisible(false);
    }

    /**
     * The Boolean is unboxed, so a null argument throws NullPointerException; true and false each
     * pick one of two status strings for the q row.
     */
    public void showAdminStatus(Boolean grantedAdminPermission) {
        if (grantedAdminPermission) {
            this.findInfoChild(ScanViewIds.q).setStatusTextRes(ResourceIdBlockTwo.resIdTwoLowerW3);
            return;
        }
        this.findInfoChild(ScanViewIds.q).setStatusTextRes(ResourceIdBlockTwo.resIdTwoLowerX3);
    }

    /**
     * Only the N3 toggle row changes, and its checked state and visibility are set independently
     * of each other.
     */
    public void updateAdminSection(boolean visible, boolean checked) {
        ToggleRowFragment adminSection = this.getAdminSection();
        adminSection.setToggled(checked);
        adminSection.setRootVisible(visible);
    }

    /**
     * Only the k3, q and h1 rows change visibility; the f3 and N3 rows are left as they are.
     */
    public void setAdminSectionsEnabled(boolean enabled) {
        this.findInfoChild(ScanViewIds.k3).setRootVisible(enabled);
        this.findInfoChild(ScanViewIds.q).setRootVisible(enabled);
        this.findInfoChild(ScanViewIds.h1).setRootVisible(enabled);
    }

    public void openAdminDialog(BaseFragment.ClickListener callback) {
        PopupDialog dialog = new PopupDialog();
        dialog.setTexts(SharedStrings.e, SharedStrings.c, MenuActions.MENU_ITEM_04, MenuActions.MENU_ITEM_17);
        dialog.setClickListener(callback);
        dialog.showDialog(this.rootView);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        this.rootView = view;
        View adminRow = view.findViewById(ScanViewIds.f3);
        int titleRes = SharedStrings.e;
        int iconRes = Drawables.u0;
        PermissionLevel access = PermissionLevel.ADMIN;
        // The f3 row gets a title and an icon and is limited to admins. The same access level is
        // reused for the q, N3 and h1 rows below, while k3 is added without one.
        this.addChildWithAccess(adminRow, titleRes, iconRes, access);
        this.addChildWithIndex(view.findViewById(ScanViewIds.k3), ResourceIdBlockTwo.resIdTwoUpperP4, 0);
        this.findInfoChild(ScanViewIds.k3).setStatusTextRes(ResourceIdBlockTwo.resIdTwoUpperQ4);
        this.addChildWithAccess(view.findViewById(ScanViewIds.q), ResourceIdBlockTwo.resIdTwoLowerV3, 0, access);
        this.addChildWithAccess(view.findViewById(ScanViewIds.N3), ResourceIdBlockTwo.resIdTwoUpperK5, 0, access);
        this.getAdminSection().setCheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperL5);
        this.getAdminSection().setToggleFlags(true, true);
        this.addChildWithAccess(view.findViewById(ScanViewIds.h1), ResourceIdBlockTwo.resIdTwoUpperN2, ScanColors.e, access);
        // Runs after every row has been added, so the reset covers all of them.
        this.resetChildIndexes();
    }

    static {
        adminRightsLabel = MenuItemFactory.createItem(0, ResourceIds.styleLowerGa);
    }
}
