/*
 * Shows a permission request page. bindToView keeps its two text views, and setPermissionName
 * fills the title and the description from format strings that include the permission name.
 * setPermissionName therefore needs bindToView to have run first.
 */
package com.quanorix.endpointsettingsgui.gui.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.endpointsettingsgui.R;

public class EndpointSystemPermissionPageFragment extends PageContentFragment
{
    public TextView m_permissionHeader;
    public TextView m_permissionRequest;

    public EndpointSystemPermissionPageFragment()
    {
        // The layout must be set before bindToView searches it for the two text views.
        setContentLayoutId(R.layout.fragment_permision_request);
    }

    @Override
    public void bindToView(View container)
    {
        super.bindToView(container);

        m_permissionHeader = (TextView) container.findViewById(R.id.na_problem_title);
        m_permissionRequest = (TextView) container.findViewById(R.id.na_problem_description);
    }

    public void setPermissionName(String permissionName)
    {
        // The same permission name goes into both the title string and the description string.
        m_permissionHeader.setText(GuiResources.getText(R.string.allow_notification_access_title, permissionName));
        m_permissionRequest.setText(GuiResources.getText(R.string.allow_notification_access_info, permissionName));
    }
}
