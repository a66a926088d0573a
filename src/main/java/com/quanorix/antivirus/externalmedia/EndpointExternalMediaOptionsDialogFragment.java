/*
 * View side of the scan-options dialog. It shows which medium was connected, offers do-not-scan
 * and scan-now buttons, and has an 'always do this' checkbox that the controller queries on click.
 * The medium can arrive before or after the view is bound, so setExternalMedia and bindToView each
 * render the text once both the medium and the text view exist.
 */
package com.quanorix.antivirus.externalmedia;

import com.quanorix.antivirus.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.externalmedia.entity.ExternalMedia;

/**
 * View layer of the dialog
 * showing to user to perform the appropriate action on the external media.
 */
public class EndpointExternalMediaOptionsDialogFragment extends AbstractDialogFragment
{
    /**
     * The controller matches clicks against these same string resource ids, so a change here needs
     * the matching change in its onFragmentClick.
     */
    public final static ActionButton SCAN_NOW = ActionButtonFactory.createButton(0, R.string.eset_external_device_dialog_scan_now_button);
    public final static ActionButton DO_NOT_SCAN = ActionButtonFactory.createButton(0, R.string.eset_external_device_dialog_do_not_scan_button);

    public ExternalMedia m_externalMedia;

    public TextView m_externalMediaContent; // text about the connected external media
    public CheckBox m_externalMediaAlwaysOptionCheck; // checkbox 'always do this'


    public EndpointExternalMediaOptionsDialogFragment()
    {
        setContentLayoutId(R.layout.eset_device_found_dialog);
    }

    @Override
    public void bindToView(View root)
    {
        super.bindToView(root);
        setHeaderText(R.string.eset_external_device_dialog_header);

        m_externalMediaContent = (TextView) root.findViewById(R.id.threat_info_block);
        m_externalMediaAlwaysOptionCheck = (CheckBox) root.findViewById(R.id.external_device_always_do_this_check);
        if (m_externalMedia != null && m_externalMediaContent != null)
        {
            renderMediaInformation();
        }

        showBottomButtons(DO_NOT_SCAN, SCAN_NOW);
        RTLHelper.revertView(root);
    }

    public boolean isAlwaysUseChecked()
    {
        // This reads the checkbox that bindToView looks up, so it may only be called after the
        // view is bound.
        return m_externalMediaAlwaysOptionCheck.isChecked();
    }

    public final void renderMediaInformation()
    {
        // The medium's name is inserted into the formatted device-found string; callers first
        // check that the medium and the text view are non-null.
        m_externalMediaContent.setText(GuiResources.getString(R.string.eset_device_found_text, m_externalMedia.getName()));
    }

    public void setExternalMedia(@Nullable ExternalMedia externalMedia)
    {
        m_externalMedia = externalMedia;
        // the view may not be bound yet; bindToView renders it then
        if (m_externalMedia != null && m_externalMediaContent != null)
        {
            renderMediaInformation();
        }
    }
}
