package com.quanorix.antivirusgui.gui.antivirus.fragments;

import android.view.View;

import com.quanorix.antivirus.R;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.GuiTextHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.common.DataSize;

/**
 * Fragment with detail of quarantined item
 */
public class QuarantineItemDetailPageFragment extends PageContentFragment {

    /**
     * Saved at bind time. The setters below need bindToView to have run first.
     */
    public View m_root;


    public QuarantineItemDetailPageFragment() {
        setContentLayoutId(R.layout.fragment_quarantine_item_detail);
    }

    @Override
    public void bindToView(View fragmentView) {
        super.bindToView(fragmentView);

        m_root = fragmentView;

        // The static labels are set once at bind; the value fields are filled later by the
        // setters.
        ViewUtils.setText(m_root, R.id.quarantineItemDetailGroupLabelSizeTextView, GuiTextHelper.formatLabel(R.string.antivirus_quarantine_item_detail_size));
        ViewUtils.setText(m_root, R.id.fileSystemDetailGroupLabelDateTextView, GuiTextHelper.formatLabel(R.string.data_date));
        ViewUtils.setText(m_root, R.id.treatName, GuiTextHelper.formatLabel(R.string.antivirus_quarantine_item_detail_treat_name));
        ViewUtils.setText(m_root, R.id.fileSystemDetailGroupLabelPathTextView, GuiTextHelper.formatLabel(R.string.data_path));

        // Mirrors the layout for right-to-left languages after all label text is in place.
        RTLHelper.revertView(m_root);
    }

    /**
     * Sets type of the threat detected.<br/>
     * See {@link com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo.ThreatCategory} for list of threat categories
     * @param resourceId resourceId of string containing type of threat
     */
    public void setType(int resourceId) {
        // Takes a string resource id rather than text, unlike the other setters.
        ViewUtils.setText(m_root, R.id.type, resourceId);
    }

    /**
     * Sets the category of the threat
     * @param category Category as a string representation
     */
    public void setCategory(String category) {
        ViewUtils.setText(m_root, R.id.category, category);
    }

    /**
     * Sets path of the file where the threat was detected
     * @param path path to file
     */
    public void setPath(String path) {
        ViewUtils.setText(m_root, R.id.filePath, path);
    }

    /**
     * Sets threat header
     * @param header header text
     */
    public void setHeader(String header) {
        ViewUtils.setText(m_root, R.id.header, header);
    }

    /**
     * Sets size of infected item
     * @param size size of quarantined item
     */
    public void setSize(DataSize size) {
        // The size is formatted for display by GuiTextHelper.
        ViewUtils.setText(m_root, R.id.size, GuiTextHelper.formatDataSize(size));
    }

    /**
     * Sets the date when threat was detected
     * @param date date string
     */
    public void setDate(String date) {
        ViewUtils.setText(m_root, R.id.fileSystemDate, date);
    }


}
