/*
 * Extends the rule list so that, after its rule rows are added, two hidden info rows and an
 * admin-only row are placed. The fragment's view is kept as the anchor for the confirmation
 * dialog.
 */
package app.passwordpolicy.ui;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import app.base3.MenuActions;
import app.resources.ids.ResourceIdBlockTwo;
import app.usb.PermissionLevel;
import app.widget.ConfirmDialog;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;

import java.util.List;

public class PasswordPolicyFragment extends PasswordRuleListFragment {

    public View footerView;

    /**
     * @param entries rows to be shown
     */
    public PasswordPolicyFragment(List entries) {
        super(entries, R.layout.password_policy);
    }

    /**
     * Shows a confirmation dialog over this fragment's view.
     * 
     * @param clickListener receives the dialog's button clicks
     */
    public void showConfirmDialog(BaseFragment.ClickListener clickListener) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setContent(ResourceIdBlockTwo.confirmDialogTitle,
                ResourceIdBlockTwo.confirmDialogMessage, MenuActions.positiveAction,
                MenuActions.negativeAction);
        dialog.setClickListener(clickListener);
        // footerView is set only in onViewCreated, so this must not be called before the view
        // exists.
        dialog.show(footerView);
    }

    @Override
    public void onViewCreated(View view) {
        // Runs first so the base class stores the container view and adds a row for each rule
        // before the extra rows.
        super.onViewCreated(view);

        addHiddenChild(view.findViewById(R.id.policyFirstInfoRow),
                ResourceIdBlockTwo.policyFirstInfoText);

        // Passes 0 where other rows pass an icon resource.
        addChildWithAccess(view.findViewById(R.id.policyAdminRow),
                ResourceIdBlockTwo.policyAdminRowTitle, 0, PermissionLevel.ADMIN);

        addHiddenChild(view.findViewById(R.id.policySecondInfoRow),
                ResourceIdBlockTwo.policySecondInfoText);

        footerView = view;
    }
}
