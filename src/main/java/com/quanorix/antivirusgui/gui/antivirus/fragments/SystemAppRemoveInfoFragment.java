/*
 * Dialog content for uninstalling a system app that was reported as a threat. bindToView looks up
 * the name and icon views, and setCurrentThreat fills them from a FoundThreat. setCurrentThreat
 * needs bindToView to have run first, since both views it writes are assigned there.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antivirusgui.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

/**
 * Info about System app uninstall
 */
public class SystemAppRemoveInfoFragment extends AbstractDialogFragment
{

    public TextView m_fileName;
    public ImageView m_appIcon;

    public SystemAppRemoveInfoFragment()
    {
        setContentLayoutId(R.layout.fragment_system_app_remove_info);
    }

    @Override
    public void bindToView(View view)
    {
        super.bindToView(view);

        m_fileName = (TextView) view.findViewById(R.id.file_name_virus);
        m_appIcon = (ImageView) view.findViewById(R.id.item_icon);

        RTLHelper.revertView(view);
    }

    /**
     * Sets current unresolved threat. Used to update UI with threat information.
     *
     * @param threat threat detail info.
     */
    public void setCurrentThreat(FoundThreat threat)
    {
        m_fileName.setText(threat.getDisplayName());
        // The icon comes from the shared threat UI helper with its flag set to false, the same
        // call ThreatFoundFragment makes for its icon.
        m_appIcon.setImageDrawable(FoundThreatUIHelper.getThreatApplicationIcon(threat, false));
    }
}
