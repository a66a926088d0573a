/*
 * Turns one detected threat from a scan into a log record in two encodings: getPlistLog nests a
 * dictionary of threat fields under an AVLogRow key, and getRafLog writes the same facts as a
 * one-row serialized column container. Both read per-threat data from m_threat and per-scan data
 * (time, record id, engine version, user) from m_report. Both also send the threat's action, catch
 * type, category and name through the public helper methods below, so the two encodings carry the
 * same codes.
 */
package com.quanorix.mdmcore.core.logs;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.antiviruscore.common.entities.IFoundThreat;
import com.quanorix.antiviruscore.core.logs.items.ScanTargetLogItem;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.utilities.StringUtils;

public class MDMThreatLogBuilder extends MDMLogBuilderBase
{
	public MDMScanLogBuilder m_report;
	public ScanTargetLogItem m_threat;
	/**
	 * Stored inverted relative to the output: both logs report the threat as handled exactly when
	 * this flag is false.
	 */
	public boolean m_threatIsActive;

	public MDMThreatLogBuilder(MDMScanLogBuilder report, ScanTargetLogItem threat, boolean threatIsActive)
	{
		super("AntivirusScanLog");

		m_report = report;
		m_threat = threat;
		m_threatIsActive = threatIsActive;
	}

	@Override
	public MdmMessageObjectDict getPlistLog()
	{
		MdmMessageObjectDict threatObject = new MdmMessageObjectDict();

		threatObject.addIntegerProperty("Severity", MDMLogsSeverity.getThreatSeverity(m_threat).getValue());
		// getDate is divided by 1000 with integer truncation, so a value of 5999 becomes 5;
		// getRafLog applies the same division.
		threatObject.addLongProperty("Time", m_report.getScanLogItem().getDate() / 1000L);
		threatObject.addStringProperty("ObjectURI", m_threat.getPath());
		threatObject.addStringProperty("Hash", m_threat.getHash());

		threatObject.addIntegerProperty("ThreatType", getThreatType(m_threat));
		threatObject.addStringProperty("ThreatName", getThreatName(m_threat.getDetailInfo()));
		threatObject.addIntegerProperty("ThreatFlags", getThreatFlags(m_threat));

		threatObject.addIntegerProperty("ScannerID", MDMLogsHelper.getScannerType(m_report.getScanLogItem().getLogType()));
		threatObject.addStringProperty("OnDemandScanID", String.valueOf(m_report.getScanLogItem().getRecordId()));
		threatObject.addStringProperty("EngineVersion", m_report.getVirusVersion());

		threatObject.addIntegerProperty("ObjectType", TranslatorConstants.TYPE_FILE);
		threatObject.addIntegerProperty("ActionTaken", getResolveAction(m_threat));
		threatObject.addIntegerProperty("ActionError", TranslatorConstants.UNDEFINED_VALUE);

		threatObject.addBooleanProperty("ThreatHandled", !m_threatIsActive);
		threatObject.addBooleanProperty("NeedRestart", false);
		threatObject.addStringProperty("UserName", m_report.getUser());
		// A threat that is not an application gets a single space rather than an empty string as
		// its process name; getRafLog uses the same rule.
		threatObject.addStringProperty("ProcessName", m_threat.isApplication() ? m_threat.getPackageName() : " ");
		threatObject.addIntegerProperty("Circumstances", TranslatorConstants.UNDEFINED_VALUE);
		// Hash and DetectionEventId appear only in this dictionary; getRafLog has no columns for
		// them.
		threatObject.addStringProperty("DetectionEventId", "");

		MdmMessageObjectDict logObject = new MdmMessageObjectDict();
		logObject.addStringProperty("Status", "AVLog");
		logObject.addStringProperty("AVLogType", "ThreatLog");
		// The threat fields are not top-level: readers find them under AVLogRow, beside the Status
		// and AVLogType markers.
		logObject.addObject("AVLogRow", threatObject);

		return logObject;
	}

	@Override
	public byte[] getRafLog()
	{
		LogTransporterContainer logContainer = LogTransporterContainer.createContainer(1);
		// The 17 column names must stay in the same order as the 17 values added to the row below,
		// because each value is appended by position and not matched by name.
		String[] columns =
				{"Threat Type", "Threat Name", "Threat Flags",
						"Scanner ID", "On-demand Scan ID", "Engine Version",
						"Object Type", "Object URI", "Action Taken",
						"Action Error", "Threat Handled", "Need Restart",
						"User Name", "Process Name", "Circumstances",
						"Severity", "Time"};
		for (String column : columns)
		{
			logContainer.addColumn(column);
		}

		LogTransporterRow row = logContainer.addRow();

		row.addDWord(getThreatType(m_threat));
		row.addWideString(getThreatName(m_threat.getDetailInfo()));
		row.addDWord(getThreatFlags(m_threat));

		row.addDWord(MDMLogsHelper.getScannerType(m_report.getScanLogItem().getLogType()));
		row.addWideString(String.valueOf(m_report.getScanLogItem().getRecordId()));
		row.addWideString(m_report.getVirusVersion());

		row.addDWord(TranslatorConstants.TYPE_FILE);
		row.addWideString(m_threat.getPath());
		row.addDWord(getResolveAction(m_threat));
		row.addDWord(TranslatorConstants.UNDEFINED_VALUE);

		// Same meaning as ThreatHandled in getPlistLog, encoded as 1 for handled and 0 for active;
		// the 0 on the next line is Need Restart.
		row.addDWord(m_threatIsActive ? 0 : 1);
		row.addDWord(0);
		row.addWideString(m_report.getUser());
		row.addWideString(m_threat.isApplication() ? m_threat.getPackageName() : " ");
		row.addDWord(TranslatorConstants.UNDEFINED_VALUE);

		row.addDWord(MDMLogsSeverity.getThreatSeverity(m_threat).getValue());

		row.addInt64Data(m_report.getScanLogItem().getDate() / 1000L);

		// The bytes are taken before destroy is called, and the container is not touched after
		// destroy.
		byte[] log = logContainer.getSerialized();
		logContainer.destroy();
		return log;
	}

	/**
	 * Maps the threat's action code: 0 gives quarantine, 1 and 3 both give deleted, and any other
	 * code, 2 included, stays UNDEFINED_VALUE (-1).
	 */
	public final int getResolveAction(FoundThreat threat)
	{
		int resultCode = TranslatorConstants.UNDEFINED_VALUE;
		switch (threat.getAction())
		{
			// quarantined
			case 0:
				resultCode = TranslatorConstants.RESOLVE_ACTION_QUARANTINE;
				break;

			// deleted
			case 1:
			case 3:
				resultCode = TranslatorConstants.RESOLVE_ACTION_DELETED;
				break;

		}

		return resultCode;
	}

	/**
	 * Maps the detail info's catch type: 1 gives THREAT_VARIANT, 2 gives THREAT_PROBABLY_VARIANT,
	 * and anything else stays UNDEFINED_VALUE.
	 */
	public final int getThreatFlags(IFoundThreat threat)
	{
		int resultCode = TranslatorConstants.UNDEFINED_VALUE;

		switch (threat.getDetailInfo().getCatchType())
		{
			case 1:
				resultCode = TranslatorConstants.THREAT_VARIANT;
				break;

			case 2:
				resultCode = TranslatorConstants.THREAT_PROBABLY_VARIANT;
				break;
		}

		return resultCode;
	}

	/**
	 * Prefixes the platform only when it is non-empty: platform P and display name N give "P/N",
	 * while a null or empty platform gives just N.
	 */
	public final String getThreatName(FoundThreatDetailInfo threatDetailInfo)
	{
		String platform = threatDetailInfo.getPlatform();
		String threatDisplayName = threatDetailInfo.getThreatDisplayName();

		return StringUtils.isNullOrEmpty(platform)
				? threatDisplayName
				: platform + "/" + threatDisplayName;
	}

	/**
	 * Starts from the trojan code, so any category other than the four listed cases is reported as
	 * a trojan.
	 */
	public final int getThreatType(IFoundThreat threat)
	{
		int resultCode = TranslatorConstants.THREAT_CATEGORY_TROJAN;
		switch (threat.getDetailInfo().getCategory())
		{
			case RISKWARE:
				resultCode = TranslatorConstants.THREAT_CATEGORY_RISKWARE;
				break;

			case EICAR:
				resultCode = TranslatorConstants.THREAT_CATEGORY_IDS_TEST_VIRUS;
				break;

			case APP_UNSAFE:
				resultCode = TranslatorConstants.THREAT_CATEGORY_UNSAFE;
				break;

			case APP_UNWNT:
				resultCode = TranslatorConstants.THREAT_CATEGORY_UNWANTED;
				break;

			default:
				break;
		}

		return resultCode;
	}
}
