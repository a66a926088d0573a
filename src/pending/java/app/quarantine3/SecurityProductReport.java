package app.quarantine3;

import plist.PlistDict;

public class SecurityProductReport extends ReportBase
{
    public String productName;
    public String productVersion;

    public SecurityProductReport(String str, String str2)
    {
        super("SecurityProduct");
        this.productName = str;
        this.productVersion = str2;
    }

    @Override
    public PlistDict toPlist()
    {
        // Name and version sit in a nested dict under Data, beside whatever super.toPlist()
        // writes.
        PlistDict plistDict = new PlistDict();
        plistDict.putString("Name", this.productName);
        plistDict.putString("Version", this.productVersion);
        return super.toPlist().putValue("Data", plistDict);
    }
}
