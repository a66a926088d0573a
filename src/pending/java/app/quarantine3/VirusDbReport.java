/*
 * Builds the "VirusDBInfo" report from a StatusWrapper. toPlist fills a new dictionary with the
 * database version and date, then attaches it under "Data" to the superclass dictionary.
 */
package app.quarantine3;

import app.scan2.StatusWrapper;

import com.quanorix.logger.Logger;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

public class VirusDbReport extends ReportBase
{
    public StatusWrapper virusDb;

    public VirusDbReport(StatusWrapper statusWrapper)
    {
        super("VirusDBInfo");
        this.virusDb = statusWrapper;
    }

    @Override
    public MdmMessageObjectDict toPlist()
    {
        MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
        fillDbInfo(plistDict);
        return super.toPlist().addObject("Data", plistDict);
    }

    public final void fillDbInfo(MdmMessageObjectDict plistDict)
    {
        // Any exception here, including one from a null virusDb, is logged at verbose level and
        // swallowed. The report is still produced, keeping whatever properties were added before
        // the failure.
        try
        {
            plistDict.addStringProperty("Version", this.virusDb.getDescription());
            plistDict.addIntegerProperty("Date", this.virusDb.getLevel());
        }
        catch (Exception e)
        {
            Logger.verbose(VirusDbReport.class, "742864ea9aefdbf6705287fba262709e38b75a8469497b1cefed43d1a6e78b07", e);
        }
    }
}
