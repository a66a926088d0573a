/*
 * Shows a dialog layout telling the user an application is blocked, with a detail line whose text
 * the caller supplies.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

/**
 * Simple dialog. Just shows information about blocking.
 *
 */
public class BlockedApplicationDialogFragment extends AbstractDialogFragment
{
    public TextView m_blockedApplicationDetail;

    public BlockedApplicationDialogFragment()
    {
        super();

        setContentLayoutId(R.layout.app_control_application_blocked_dialog);
    }

    @Override
    public void bindToView(View parentView)
    {
        super.bindToView(parentView);

        // This view exists only after binding, so setDetailText must be called after bindToView.
        m_blockedApplicationDetail = (TextView)parentView.findViewById(R.id.blocked_application_text);

        RTLHelper.revertView(parentView);
    }

    public void setDetailText(CharSequence text)
    {
        m_blockedApplicationDetail.setText(text);
    }
}
