/*
 * Describes the memory audit item for the UI: the constructor gives the base class the MEMORY
 * feature and its fixed ids, and resolving the issue opens the applications settings screen. The
 * detail page text is built from a QuavaVikMemoryStatus as a total-memory line followed by a
 * free-memory line with a whole-number percentage.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.commongui.gui.helpers.GuiTextHelper;
import com.quanorix.commontools.common.DataSize;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditcore.common.entities.QuavaVikMemoryStatus;
import com.quanorix.securityauditcore.common.entities.IQuavaVikFeatureStatus;

public class QuavaVikUIFeatureMemory extends QuavaVikUIFeatureBase
{
    public QuavaVikUIFeatureMemory()
    {
        super(QuavaVikFeature.MEMORY,
                R.id.memory,
                R.string.device_audit_memory,
                R.string.device_audit_memory_detail_caption,
                R.string.device_audit_memory_recommendation,
                R.string.device_audit_memory_recommendation_action,
                R.string.device_audit_memory_resolve_button_text,
                R.drawable.icon_mem,
                R.string.device_audit_memory_notification_ticker,
                R.string.device_audit_memory_notification_header,
                R.string.device_audit_memory_notification_detail,
                R.string.device_audit_memory_enabled_status,
                R.string.device_audit_memory_enable_title,
                R.string.device_audit_memory_enable_description);
    }

    @Override
    public void resolveAuditIssue()
    {
        // Only starts navigation; no memory status is read or returned here.
        SystemSettingsGUI.navigateToApplicationsSettingsScreen();
    }

    @Override
    public String getDetailPageStatusText(IQuavaVikFeatureStatus status)
    {
        // Stays null for any status that is not a QuavaVikMemoryStatus, including a null
        // status, since instanceof is false for null.
        String result = null;
        if (status instanceof QuavaVikMemoryStatus)
        {
            QuavaVikMemoryStatus memoryStatus = (QuavaVikMemoryStatus) status;
            DataSize totalSize = new DataSize(memoryStatus.getTotalMemory());
            // The newline is appended to the format pattern before formatting, so the total line
            // ends with a line break that separates it from the free line appended next. Byte
            // counts are wrapped in DataSize so GuiTextHelper formats them rather than showing raw
            // numbers.
            result = String.format(GuiResources.getString(R.string.device_audit_memory_total_memory) + "\n", GuiTextHelper.formatDataSize(totalSize));
            DataSize freeSize = new DataSize(memoryStatus.getFreeMemory());
            // The free line's pattern takes two values in order: the formatted free size and then
            // the percentage as a string. The int cast drops any fraction rather than rounding, so
            // 37.9 percent shows as 37.
            result += String.format(GuiResources.getString(R.string.device_audit_memory_free_memory), GuiTextHelper.formatDataSize(freeSize), String.valueOf((int) memoryStatus.getPercentageFree()));
        }
        return result;
    }
}
