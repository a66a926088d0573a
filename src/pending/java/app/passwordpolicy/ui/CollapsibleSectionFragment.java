package app.passwordpolicy.ui;

import android.view.View;

import app.res.StringRes;
import app.resid.Drawables;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanColors;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.ui8.LockableFragment;
import app.usb.PermissionLevel;

/**
 * Screen with two toggle rows and one state row, all at admin level, plus a content view that
 * setRootVisible hides or shows.
 */
public class CollapsibleSectionFragment extends LockableFragment {
    public View sectionView;

    public CollapsibleSectionFragment() {
        setLayoutId(ScanLayouts.collapsibleSection);
    }

    /*
     * The section content is hidden while the flag is set and shown otherwise.
     */
    @Override
    public void setRootVisible(boolean isVisible) {
        // The parent state is updated before the content view, whichever way the flag goes.
        super.setRootVisible(isVisible);
        if (isVisible) {
            sectionView.setVisibility(View.GONE);
        } else {
            sectionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        setHeaderTitle(ResourceIdBlockTwo.sectionTitle, PermissionLevel.ADMIN);

        addChildWithAccess(view.findViewById(ScanViewIds.sectionToggleRow),
                ResourceIdBlockTwo.sectionToggleRowTitle, Drawables.sectionToggleRowIcon,
                PermissionLevel.ADMIN);
        // Toggle rows are looked up again by view id, so the id passed here must match the row
        // added just above.
        findToggleChild(ScanViewIds.sectionToggleRow).setToggleFlags(false, true);

        addChildWithAccess(view.findViewById(ScanViewIds.sectionStateRow),
                ResourceIdBlockTwo.sectionStateRowTitle, ScanColors.sectionStateRowIcon,
                PermissionLevel.ADMIN);
        // The state row shows separate texts for its checked and unchecked states instead of a
        // plain toggle.
        findToggleChild(ScanViewIds.sectionStateRow)
                .setCheckedTextRes(ResourceIdBlockTwo.sectionStateRowCheckedText);
        findToggleChild(ScanViewIds.sectionStateRow)
                .setUncheckedTextRes(ResourceIdBlockTwo.sectionStateRowUncheckedText);

        addChildWithAccess(view.findViewById(ScanViewIds.sectionSecondToggleRow),
                StringRes.sectionSecondToggleRowTitle, Drawables.sectionSecondToggleRowIcon,
                PermissionLevel.ADMIN);
        findToggleChild(ScanViewIds.sectionSecondToggleRow).setToggleFlags(false, true);

        // sectionView is set only here, so setRootVisible reads it only after the view has been
        // created.
        sectionView = view.findViewById(ScanViewIds.sectionContent);
    }
}
