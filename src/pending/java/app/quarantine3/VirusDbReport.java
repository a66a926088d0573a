package app.quarantine3;

import app.scan2.StatusWrapper;

import com.quanorix.logger.Logger;

import plist.PlistDict;

public class VirusDbReport extends ReportBase
{
    public StatusWrapper virusDb;

    public VirusDbReport(StatusWrapper statusWrapper)
    {
        super("VirusDBInfo");
        this.virusDb = statusWrapper;
    }

    @Override
    public PlistDict toPlist()
    {
        PlistDict plistDict = new PlistDict();
        fillDbInfo(plistDict);
        return super.toPlist().putValue("Data", plistDict);
    }

    public final void fillDbInfo(PlistDict plistDict)
    {
        try
        {
            // Version is put before Date, so if getLevel() throws, the dict keeps Version. Any
            // exception is logged and the report is still built without the missing keys.
            plistDict.putString("Version", this.virusDb.getDescription());
            plistDict.putInteger("Date", this.virusDb.getLevel());
        }
        catch (Exception e)
        {
            Logger.verbose(VirusDbReport.class, "742864ea9aefdbf6705287fba262709e38b75a8469497b1cefed43d1a6e78b07", e);
        }
    }
}
