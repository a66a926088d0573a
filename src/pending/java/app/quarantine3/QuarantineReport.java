package app.quarantine3;

import app.data.AppInfo;

import app.logs.ThreatCodes;

import app.quarantine.QuarantineManager;

import app.scan7.ThreatName;

import common.ColorUtils;

import plist.PlistArray;

import plist.PlistDict;

import plist.PlistValue;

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
    public PlistDict toPlist()
    {
        return super.toPlist().putValue("Data", buildQuarantineList());
    }

    public final PlistValue buildQuarantineList()
    {
        PlistArray plistArray = new PlistArray();
        // One dict per item listed under the quarantine paths; an empty listing gives an empty
        // array.
        for (AppInfo appInfo : (List<AppInfo>) QuarantineManager.listQuarantinedFiles(QuarantinePaths.getQuarantinePaths()))
        {
            PlistDict plistDict = new PlistDict();
            // Only the last path segment of getPackageName() is reported as the name.
            plistDict.putString("Name", new File(appInfo.getPackageName()).getName());
            plistDict.putString("Hash", appInfo.getDataDir());
            // File.length() returns 0 for a missing file, so an item whose file is gone reports
            // size 0.
            plistDict.putInteger("SizeInB", (int) new File(appInfo.getName()).length());
            // Milliseconds become whole seconds, e.g. 1700000000123 becomes 1700000000. FirstTime
            // and LastTime share this value because each entry counts as a single hit.
            plistDict.putInteger("FirstTime", (int) (appInfo.getLastUsedMillis() / 1000L));
            plistDict.putInteger("LastTime", (int) (appInfo.getLastUsedMillis() / 1000L));
            plistDict.putInteger("Hits", 1);
            plistDict.putBoolean("Restorable", true);
            plistDict.putBoolean("Excludable", false);
            ThreatName parse = ThreatName.parse(appInfo.getSourceDir());
            plistDict.putInteger("ThreatType", mapThreatType(parse.getType()));
            plistDict.putString("ThreatName", parse.getFullName());
            plistDict.putInteger("ThreatFlags", mapThreatFlags(parse.getIndex()));
            plistDict.putInteger("UserReason", ColorUtils.NO_VALUE);

            plistArray.addItem(plistDict);
        }
        return plistArray;
    }

    public final int mapThreatType(ThreatName.ThreatType threatType)
    {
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
            // Any threat type without its own case above is reported as malware.
            default:
                return ThreatCodes.TYPE_MALWARE;
        }
    }

    // Only indexes 1 and 2 carry flags; anything else reports no value.
    public final int mapThreatFlags(int i)
    {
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
