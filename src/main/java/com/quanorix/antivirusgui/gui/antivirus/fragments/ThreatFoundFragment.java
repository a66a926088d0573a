/*
 * Dialog content describing one detected threat. bindToView locates the name, category, risk and
 * icon views, and setCurrentThreat fills all four from a FoundThreat. The category label and the
 * risk text are both derived by FoundThreatUIHelper from the threat's detail info, while the name
 * and icon come from the threat itself. bindToView must come before setCurrentThreat, which writes
 * to the fields it assigns.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antivirusgui.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

/**
 * Info about threat in detail screen
 */
public class ThreatFoundFragment extends AbstractDialogFragment
{

    public TextView m_fileName;
    public ImageView m_appIcon;
    public TextView m_threatCategory;
    public TextView m_riskDesc;

    public ThreatFoundFragment()
    {
        setContentLayoutId(R.layout.fragment_threat_found);
    }

    @Override
    public void bindToView(View view)
    {
        super.bindToView(view);

        m_fileName = (TextView) view.findViewById(R.id.file_name_virus);
        m_threatCategory = (TextView) view.findViewById(R.id.threat_category);
        m_riskDesc = (TextView) view.findViewById(R.id.threat_risk_desc);
        m_appIcon = (ImageView) view.findViewById(R.id.item_icon);

        RTLHelper.revertView(view);
    }

    /**
     * Sets current unresolved threat. Used to update UI with threat information.
     *
     * @param foundThreat Found threat info.
     */
    public void setCurrentThreat(FoundThreat foundThreat)
    {
        final FoundThreatDetailInfo detailInfo = foundThreat.getDetailInfo();
        // The category description is resolved once here, but only its risk text is shown. The
        // category label itself is computed separately from the same detail info.
        final FoundThreatUIHelper.ThreatCategoryDescription categoryDescr = FoundThreatUIHelper.getThreatCategoryDescription(detailInfo);

        m_fileName.setText(foundThreat.getDisplayName());
        m_threatCategory.setText(FoundThreatUIHelper.getThreatCategoryString(detailInfo));
        m_riskDesc.setText(categoryDescr.getCategoryRisk());

        m_appIcon.setImageDrawable(FoundThreatUIHelper.getThreatApplicationIcon(foundThreat, false));
    }
}
