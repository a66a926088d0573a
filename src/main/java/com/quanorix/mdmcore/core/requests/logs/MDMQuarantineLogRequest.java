package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.antiviruscore.core.helpers.QuarantineHelper;
import com.quanorix.antiviruscore.core.nativeAPI.quarantine.QuarantineAPI;
import com.quanorix.commontools.common.entities.QuarantineFileHeader;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.TranslatorConstants;

import java.io.File;

public class MDMQuarantineLogRequest extends MDMStatusLog {

	public MDMQuarantineLogRequest() {
		super("Quarantine");
	}

	@Override
	public MdmMessageObjectDict buildMessageBody() {
		MdmMessageObjectDict messageBody = super.buildMessageBody();

		MdmMessageObject quarantineLog = createQuarantineLog();
		// Data = [Quarantine dict]
		messageBody.addObject("Data", quarantineLog);

		return messageBody;
	}

	/**
	 * Create quarantine log dict with all quarantined files in quarantine list.
	 * @return quarantine log
	 */
	public final MdmMessageObject createQuarantineLog() {
		MdmMessageObjectArray quarantineArray = new MdmMessageObjectArray();

		for (QuarantineFileHeader quarantineFileHeader : QuarantineAPI.readQuarantine(QuarantineHelper.getQuarantinePaths())) {
			MdmMessageObjectDict quarantineDict = new MdmMessageObjectDict();
			//Name = filename without path
			quarantineDict.addStringProperty("Name", new File(quarantineFileHeader.getFileName()).getName());
			//Hash = filename with path and extension
			quarantineDict.addStringProperty("Hash", quarantineFileHeader.getFileName());
			//SizeInB = file size
			quarantineDict.addIntegerProperty("SizeInB", (int) new File(quarantineFileHeader.getQuarantineFileName()).length());
			//FirstTime = first quarantine time
			quarantineDict.addIntegerProperty("FirstTime", (int) (quarantineFileHeader.getFileTime() / 1000));
			//LastTime = last quarantine time
			quarantineDict.addIntegerProperty("LastTime", (int) (quarantineFileHeader.getFileTime() / 1000));
			//Hits is always 1
			quarantineDict.addIntegerProperty("Hits", 1);
			//Restorable = true - we can restore file
			quarantineDict.addBooleanProperty("Restorable", true);
			//Excludable = false - we do not exclude file
			quarantineDict.addBooleanProperty("Excludable", false);
			FoundThreatDetailInfo threatDetailInfo = FoundThreatDetailInfo.parse(quarantineFileHeader.getThreatName());
			//ThreatType is based on FoundThreatDetailInfo.ThreatCategory
			quarantineDict.addIntegerProperty("ThreatType", getThreatType(threatDetailInfo.getCategory()));
			//ThreatName = threat display name
			quarantineDict.addStringProperty("ThreatName", threatDetailInfo.getThreatDisplayName());
			//ThreatFlags is based on FoundThreatDetailInfo.getCatchType
			quarantineDict.addIntegerProperty("ThreatFlags", getThreatFlags(threatDetailInfo.getCatchType()));
			//UserReason is undefined
			quarantineDict.addIntegerProperty("UserReason", TranslatorConstants.UNDEFINED_VALUE);
			quarantineArray.addObject(quarantineDict);
		}
		return quarantineArray;
	}

	/**
	 * Translate CatchType to ThreatFlags value.
	 * @param catchType based on FoundThreatDetailInfo
	 * @return ThreatFlags value
	 */
	public final int getThreatFlags(int catchType) {
		int threatFlags = TranslatorConstants.UNDEFINED_VALUE;
		switch (catchType) {
			case 1:
				threatFlags = TranslatorConstants.THREAT_VARIANT;
				break;
			case 2:
				threatFlags = TranslatorConstants.THREAT_PROBABLY_VARIANT;
				break;
		}
		return threatFlags;
	}

	/**
	 * Translate threatCategory to ThreatType value.
	 * @param threatCategory based on FoundThreatDetailInfo
	 * @return ThreatType value
	 */
	public final int getThreatType(FoundThreatDetailInfo.ThreatCategory threatCategory) {
		int threatType = TranslatorConstants.THREAT_CATEGORY_TROJAN;
		switch (threatCategory) {
			case APP_UNSAFE:
				threatType = TranslatorConstants.THREAT_CATEGORY_UNSAFE;
				break;
			case APP_UNWNT:
				threatType = TranslatorConstants.THREAT_CATEGORY_UNWANTED;
				break;
			case RISKWARE:
				threatType = TranslatorConstants.THREAT_CATEGORY_RISKWARE;
				break;
			case EICAR:
				threatType = TranslatorConstants.THREAT_CATEGORY_IDS_TEST_VIRUS;
				break;
		}
		return threatType;
	}
}
