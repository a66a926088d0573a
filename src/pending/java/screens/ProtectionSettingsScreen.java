/*
 * Builds a protection settings screen of six expandable rows, g3, h3, j3, l3, n3 and o3, each
 * registered at PermissionLevel.ADMIN with its own title. Every row then gets the same pair of
 * checked and unchecked texts, N4 and L4, so only the titles tell the rows apart.
 */
package screens;

import android.view.View;

import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.usb.PermissionLevel;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public class ProtectionSettingsScreen extends CompositeFragment {

    public ProtectionSettingsScreen() {
        this.setContentLayout(ScanLayouts.N0);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        View firstRow = view.findViewById(ScanViewIds.g3);
        int titleRes = ResourceIdBlockTwo.resIdTwoUpperJ4;
        // One access value is shared by all six rows, so changing it here changes the level for
        // every row.
        PermissionLevel access = PermissionLevel.ADMIN;
        // Each row is added first and then looked up by the same id to set its texts.
        this.addChildWithAccess(firstRow, titleRes, 0, access);
        // findExpandableChild is called once per setter rather than cached, and both calls address
        // the same row.
        this.findExpandableChild(ScanViewIds.g3).setCheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperN4);
        this.findExpandableChild(ScanViewIds.g3).setUncheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperL4);
        this.addChildWithAccess(view.findViewById(ScanViewIds.h3), ResourceIdBlockTwo.resIdTwoUpperK4, 0, access);
        this.findExpandableChild(ScanViewIds.h3).setCheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperN4);
        this.findExpandableChild(ScanViewIds.h3).setUncheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperL4);
        this.addChildWithAccess(view.findViewById(ScanViewIds.j3), ResourceIdBlockTwo.resIdTwoUpperO4, 0, access);
        this.findExpandableChild(ScanViewIds.j3).setCheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperN4);
        this.findExpandableChild(ScanViewIds.j3).setUncheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperL4);
        this.addChildWithAccess(view.findViewById(ScanViewIds.l3), ResourceIdBlockTwo.resIdTwoUpperR4, 0, access);
        this.findExpandableChild(ScanViewIds.l3).setCheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperN4);
        this.findExpandableChild(ScanViewIds.l3).setUncheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperL4);
        this.addChildWithAccess(view.findViewById(ScanViewIds.n3), ResourceIdBlockTwo.resIdTwoUpperS4, 0, access);
        this.findExpandableChild(ScanViewIds.n3).setCheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperN4);
        this.findExpandableChild(ScanViewIds.n3).setUncheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperL4);
        this.addChildWithAccess(view.findViewById(ScanViewIds.o3), ResourceIdBlockTwo.resIdTwoUpperT4, 0, access);
        this.findExpandableChild(ScanViewIds.o3).setCheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperN4);
        this.findExpandableChild(ScanViewIds.o3).setUncheckedTextRes(ResourceIdBlockTwo.resIdTwoUpperL4);
    }

}
