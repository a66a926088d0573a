/*
 * Builds the "Quarantine" report. toPlist takes the superclass dictionary and adds a "Data" array
 * holding one dictionary for each entry that QuarantineManager lists from the quarantine paths.
 * Each entry's threat string is parsed into a ThreatName. The two mapping methods turn its type
 * and index into ThreatCodes values.
 */
package app.quarantine3;

import app.data.AppInfo;

import app.logs.ThreatCodes;

import app.quarantine.QuarantineManager;

import app.scan7.ThreatName;

import common.ColorUtils;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageSimpleObject;

import quarantine.QuarantinePaths;

import java.io.File;
import java.util.List;

public class QuarantineReport extends ReportBase
{
    public QuarantineReport()
    {
        super("Quarantine");
    }

    @Override
    public MdmMessageObjectDict toPlist()
    {
        return super.toPlist().addObject("Data", buildQuarantineList());
    }

    public final MdmMessageSimpleObject buildQuarantineList()
    {
        MdmMessageObjectArray plistArray = new MdmMessageObjectArray();
        // The returned list is cast to List<AppInfo> without a check, and each element becomes one
        // dictionary. An empty list yields an empty Data array.
        for (AppInfo appInfo : (List<AppInfo>) QuarantineManager.listQuarantinedFiles(QuarantinePaths.getQuarantinePaths()))
        {
            MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
            plistDict.addStringProperty("Name", new File(appInfo.getPackageName()).getName());
            plistDict.addStringProperty("Hash", appInfo.getDataDir());
            // Size is the length of the file at the path from getName. File.length returns 0 when
            // no such file exists, and the long result is narrowed to int.
            plistDict.addIntegerProperty("SizeInB", (int) new File(appInfo.getName()).length());
            // Milliseconds are divided by 1000 to give seconds before the int cast. For example,
            // 1,500,000 ms becomes 1500.
            plistDict.addIntegerProperty("FirstTime", (int) (appInfo.getLastUsedMillis() / 1000L));
            plistDict.addIntegerProperty("LastTime", (int) (appInfo.getLastUsedMillis() / 1000L));
            plistDict.addIntegerProperty("Hits", 1);
            plistDict.addBooleanProperty("Restorable", true);
            plistDict.addBooleanProperty("Excludable", false);
            // The string from getSourceDir is parsed once. Its type and index feed mapThreatType
            // and mapThreatFlags.
            ThreatName parse = ThreatName.parse(appInfo.getSourceDir());
            plistDict.addIntegerProperty("ThreatType", mapThreatType(parse.getType()));
            plistDict.addStringProperty("ThreatName", parse.getFullName());
            plistDict.addIntegerProperty("ThreatFlags", mapThreatFlags(parse.getIndex()));
            plistDict.addIntegerProperty("UserReason", ColorUtils.NO_VALUE);

            plistArray.addObject(plistDict);
        }
        return plistArray;
    }

    public final int mapThreatType(ThreatName.ThreatType threatType)
    {
        // Four ThreatType values get their own code. Every other value falls through to
        // TYPE_MALWARE.
        switch (threatType)
        {
            case APP_UNWNT:
                return ThreatCodes.TYPE_APP_UNWANTED;
            case APP_UNSAFE:
                return ThreatCodes.TYPE_APP_UNSAFE;
            case RISKWARE:
                return ThreatCodes.TYPE_RISKWARE;
            case EICAR:
                return ThreatCodes.TYPE_EICAR;
            default:
                return ThreatCodes.TYPE_MALWARE;
        }
    }

    // Only indexes 1 and 2 carry flags; anything else reports no value.
    public final int mapThreatFlags(int i)
    {
        // Worked cases: index 1 returns THREAT_FLAGS_PRIMARY, index 2 returns
        // THREAT_FLAGS_SECONDARY, and index 0 returns NO_VALUE.
        if (i != 1)
        {
            if (i != 2)
            {
                return ColorUtils.NO_VALUE;
            }
            return ThreatCodes.THREAT_FLAGS_SECONDARY;
        }
        return ThreatCodes.THREAT_FLAGS_PRIMARY;
    }
}
