/*
 * Page showing full details of one found threat: the threat name, the file's name and directory,
 * its category with risk and description text, and an icon. bindToView locates the views and turns
 * the more-info text into a clickable link. setCurrentThreat then fills every view from a
 * FoundThreat and its detail info. setCurrentThreat must come after bindToView, because it writes
 * to the views that method assigns.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antivirusgui.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

/**
 * Fragment showing virus info.
 */
public class VirusInfoPageFragment extends MenuPageFragment
{
    public TextView m_threatName;
    public TextView m_fileName;
    public TextView m_filePath;
    public TextView m_category;
    public ImageView m_appIcon;
    public TextView m_moreInfo;
    public TextView m_categoryRiskInfo;
    public TextView m_categoryDescription;

    public VirusInfoPageFragment()
    {
        setContentLayoutId(R.layout.fragment_virus_info);
    }

    @Override
    public void bindToView(View view)
    {
        super.bindToView(view);

        m_threatName = (TextView) view.findViewById(R.id.threat_name);

        m_fileName = (TextView) view.findViewById(R.id.file_name_virus);
        m_filePath = (TextView) view.findViewById(R.id.file_dir_virus);
        m_appIcon = (ImageView) view.findViewById(R.id.application_icon);

        m_category = (TextView) view.findViewById(R.id.threat_category);
        m_categoryRiskInfo = (TextView) view.findViewById(R.id.threat_category_risk_info);
        m_categoryDescription = (TextView) view.findViewById(R.id.threat_category_description);

        // set up "more info" link
        m_moreInfo = (TextView) view.findViewById(R.id.more_info);
        m_moreInfo.setText(GuiResources.getText(R.string.label_open_dir));
        // The fragment itself serves as the click listener for the more-info link.
        m_moreInfo.setOnClickListener(this);
    }

    /**
     * Sets current unresolved threat. Used to update UI with threat information.
     *
     * @param foundThreat Found threat info.
     */
    public void setCurrentThreat(FoundThreat foundThreat)
    {
        final FoundThreatDetailInfo detailInfo = foundThreat.getDetailInfo();

        String threatName = detailInfo.getThreatDisplayName();
        // Generic detections get the heuristics category label appended in parentheses; for
        // example, display name X becomes "X (heuristics label)". Other threats show the display
        // name unchanged.
        if (detailInfo.isGeneric())
        {
            threatName = String.format("%s (%s)", detailInfo.getThreatDisplayName(), GuiResources.getString(R.string.heuristics_threat_category));
        }
        m_threatName.setText(threatName);

        m_filePath.setText(foundThreat.getPath());
        m_fileName.setText(foundThreat.getDisplayName());

        final String categoryLabel = FoundThreatUIHelper.getThreatCategoryString(detailInfo);
        // A null category label hides the category row instead of showing empty text. A non-null
        // label makes the row visible again, so a previously hidden row is restored when the next
        // threat has a category.
        if (categoryLabel != null)
        {
            m_category.setVisibility(View.VISIBLE);
            m_category.setText(categoryLabel);
        }
        else
        {
            m_category.setVisibility(View.GONE);
        }

        final FoundThreatUIHelper.ThreatCategoryDescription categoryDescr = FoundThreatUIHelper.getThreatCategoryDescription(detailInfo);

        m_categoryRiskInfo.setText(categoryDescr.getCategoryRisk());
        m_categoryDescription.setText(categoryDescr.getCategoryDescription());

        // The generic file icon is the default. For applications, the installed app's icon is
        // looked up by package name, and a null result falls back to the file icon again.
        Drawable icon = GuiResources.getDrawable(R.drawable.ic_file);
        if (foundThreat.isApplication())
        {
            // for application show its icon, fall back to file icon
            icon = AndroidApiServiceManager.get(PackageManager.class).getAppIcon(foundThreat.getPackageName());
            if (icon == null)
            {
                icon = GuiResources.getDrawable(R.drawable.ic_file);
            }
        }
        m_appIcon.setImageDrawable(icon);
    }
}
