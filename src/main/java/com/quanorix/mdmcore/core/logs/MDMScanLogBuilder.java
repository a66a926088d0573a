/*
 * Builds a one-row "AntivirusScanLog" record from a scan's ScanLogItem plus a user name, user data
 * and a cleaned count, as either native raf bytes or a plist AVLog of type ScanLog. Both forms
 * hold the same values: severity as the highest among the scanned targets, the fixed target "/",
 * item and threat counts, finished or cancelled status, start and end times in seconds, scanner id
 * and record id. Instances come only from the nested Builder, and the cleaned count is set
 * afterwards with setCleaned.
 */
package com.quanorix.mdmcore.core.logs;

import com.quanorix.antiviruscore.core.logs.items.ScanLogItem;
import com.quanorix.antiviruscore.core.logs.items.ScanTargetLogItem;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

public class MDMScanLogBuilder extends MDMLogBuilderBase {

    public ScanLogItem m_scanLogItem;
    public String m_user;
    public String m_virusVersion;
    public String m_userData;
    /**
     * Starts at 0, because the Builder never assigns its own m_cleaned; only setCleaned changes
     * it.
     */
    public int m_cleaned;

    /**
     * Copies the builder's fields without checking any of them. Both log forms dereference
     * m_scanLogItem, so setScanLogItem must be called before either form is built.
     */
    private MDMScanLogBuilder(Builder builder) {
        super("AntivirusScanLog");
        m_scanLogItem = builder.m_scanLogItem;
        m_userData = builder.m_userData;
        m_user = builder.m_user;
        m_virusVersion = builder.m_virusVersion;
        m_cleaned = builder.m_cleaned;
    }

    @Override
    public byte[] getRafLog() {
        // Twelve columns follow, and the twelve row values below are added in the same order.
        LogTransporterContainer logTransporterContainer = LogTransporterContainer.createContainer(13);

        String[] columnsName = new String[]{"Severity", "Targets", "Scanned", "Infected", "Cleaned", "Status", "Start Time",
                "End Time", "Scanner ID", "On-demand Scan ID", "User Name", "User Data"};
        for (String columnName : columnsName) {
            logTransporterContainer.addColumn(columnName);
        }

        final String targets = "/";
        LogTransporterRow logRow = logTransporterContainer.addRow();

        logRow.addDWord(computeSeverity(m_scanLogItem).getValue());
        logRow.addWideString(targets);
        logRow.addDWord(m_scanLogItem.getItemsCount());
        logRow.addDWord(m_scanLogItem.getThreatsCount());
        logRow.addDWord(m_cleaned);
        // The status is FINISHED unless the scan item reports it was canceled.
        logRow.addDWord(!m_scanLogItem.getCanceled() ? TranslatorConstants.ONDEMAND_LOG_STATUS_FINISHED : TranslatorConstants.ONDEMAND_LOG_STATUS_CANCELLED);
        logRow.addInt64Data(m_scanLogItem.getDate() / 1000);
        // The end time is start plus duration, truncated: a date of 5000 ms and a duration of 2500
        // ms give 7 s.
        logRow.addInt64Data((m_scanLogItem.getDate() + m_scanLogItem.getDuration()) / 1000);
        logRow.addDWord(MDMLogsHelper.getScannerType(m_scanLogItem.getLogType()));
        // The record id goes into the On-demand Scan ID column as a decimal string.
        logRow.addWideString(String.valueOf(m_scanLogItem.getRecordId()));
        logRow.addWideString(m_user);
        logRow.addWideString(m_userData);
        byte[] serialized = logTransporterContainer.getSerialized();
        logTransporterContainer.destroy();

        return serialized;
    }

    @Override
    public MdmMessageObjectDict getPlistLog() {
        MdmMessageObjectDict scan_log = new MdmMessageObjectDict();
        scan_log.addIntegerProperty("Severity", computeSeverity(m_scanLogItem).getValue());
        scan_log.addStringProperty("UserData", m_userData);
        scan_log.addLongProperty("StartTime", m_scanLogItem.getDate() / 1000);
        // The plist keys are the raf column names without spaces, and they hold the same values.
        scan_log.addStringProperty("Targets", "/");
        scan_log.addIntegerProperty("Scanned", m_scanLogItem.getItemsCount());
        scan_log.addIntegerProperty("Infected", m_scanLogItem.getThreatsCount());
        scan_log.addIntegerProperty("Cleaned", m_cleaned);
        scan_log.addIntegerProperty("Status", (!m_scanLogItem.getCanceled() ?
                TranslatorConstants.ONDEMAND_LOG_STATUS_FINISHED : TranslatorConstants.ONDEMAND_LOG_STATUS_CANCELLED));
        scan_log.addLongProperty("EndTime", (m_scanLogItem.getDate() + m_scanLogItem.getDuration()) / 1000);
        scan_log.addIntegerProperty("ScannerID", MDMLogsHelper.getScannerType(m_scanLogItem.getLogType()));
        scan_log.addStringProperty("OnDemandScanID", String.valueOf(m_scanLogItem.getRecordId()));
        scan_log.addStringProperty("UserName", m_user);

        MdmMessageObjectDict avLog = new MdmMessageObjectDict();
        avLog.addStringProperty("Status", "AVLog");
        avLog.addStringProperty("AVLogType", "ScanLog");
        avLog.addObject("AVLogRow", scan_log);

        return avLog;
    }

    /**
     * Walks every target and keeps the highest severity by ordinal, so a scan with no targets
     * gives INFORMATION. Each log form calls this separately, so the targets are walked once per
     * form built.
     */
    public final MDMLogsSeverity computeSeverity(ScanLogItem scanLogItem) {
        MDMLogsSeverity maxSeverity = MDMLogsSeverity.INFORMATION;
        for (final ScanTargetLogItem target : scanLogItem.getScanedTargets()) {
            final MDMLogsSeverity tSeverity = MDMLogsSeverity.getThreatSeverity(target);
            if (tSeverity.ordinal() > maxSeverity.ordinal()) {
                maxSeverity = tSeverity;
            }
        }
        return maxSeverity;
    }

    public ScanLogItem getScanLogItem() {
        return m_scanLogItem;
    }

    public void setCleaned(int cleaned) {
        m_cleaned = cleaned;
    }

    public String getUser() {
        return m_user;
    }

    public String getVirusVersion() {
        return m_virusVersion;
    }

    /**
     * The fluent setters return the builder, and build takes the fields as they stand, so any
     * string left unset stays null. This m_cleaned has no setter and is never read by the
     * constructor.
     */
    public static final class Builder {
        public ScanLogItem m_scanLogItem;
        public String m_user;
        public String m_virusVersion;
        public String m_userData;
        public int m_cleaned;

        public Builder() {
        }

        public Builder setScanLogItem(ScanLogItem val) {
            m_scanLogItem = val;
            return this;
        }

        public Builder setUser(String val) {
            m_user = val;
            return this;
        }

        public Builder setVirusDbVersion(String val) {
            m_virusVersion = val;
            return this;
        }

        public Builder setUserData(String userData) {
            m_userData = userData;
            return this;
        }

        public MDMScanLogBuilder build() {
            return new MDMScanLogBuilder(this);
        }
    }
}
