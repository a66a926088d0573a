/*
 * A lockable fragment that shows a titled section with three admin-level rows, plus a content view
 * whose visibility runs opposite to the flag passed to setRootVisible.
 */
package app.passwordpolicy.ui;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import app.res.StringRes;
import app.resid.Drawables;
import app.resources.ids.ResourceIdBlockTwo;
import app.ui8.LockableFragment;
import app.usb.PermissionLevel;

public class CollapsibleSectionFragment extends LockableFragment {
    public View sectionView;

    public CollapsibleSectionFragment() {
        setLayoutId(R.layout.collapsible_section);
    }

    /*
     * The section content is hidden while the flag is set and shown otherwise.
     */
    @Override
    public void setRootVisible(boolean isVisible) {
        super.setRootVisible(isVisible);
        // sectionView is only assigned at the end of onViewCreated, so this needs that method to
        // have run first.
        if (isVisible) {
            sectionView.setVisibility(View.GONE);
        } else {
            sectionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // The header and all three rows require the ADMIN permission level.
        setHeaderTitle(ResourceIdBlockTwo.sectionTitle, PermissionLevel.ADMIN);

        addChildWithAccess(view.findViewById(R.id.sectionToggleRow),
                ResourceIdBlockTwo.sectionToggleRowTitle, Drawables.sectionToggleRowIcon,
                PermissionLevel.ADMIN);
        findToggleChild(R.id.sectionToggleRow).setToggleFlags(false, true);

        // This row takes a color resource as its third argument where the other rows take a
        // drawable. It also gets separate checked and unchecked texts instead of toggle flags.
        addChildWithAccess(view.findViewById(R.id.sectionStateRow),
                ResourceIdBlockTwo.sectionStateRowTitle, R.color.sectionStateRowIcon,
                PermissionLevel.ADMIN);
        findToggleChild(R.id.sectionStateRow)
                .setCheckedTextRes(ResourceIdBlockTwo.sectionStateRowCheckedText);
        findToggleChild(R.id.sectionStateRow)
                .setUncheckedTextRes(ResourceIdBlockTwo.sectionStateRowUncheckedText);

        addChildWithAccess(view.findViewById(R.id.sectionSecondToggleRow),
                StringRes.sectionSecondToggleRowTitle, Drawables.sectionSecondToggleRowIcon,
                PermissionLevel.ADMIN);
        findToggleChild(R.id.sectionSecondToggleRow).setToggleFlags(false, true);

        // Looked up after the rows are added; setRootVisible uses this view.
        sectionView = view.findViewById(R.id.sectionContent);
    }
}
