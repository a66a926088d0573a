/*
 * Holds a security product's name and version and renders them as a plist report whose type string
 * is SecurityProduct.
 */
package app.quarantine3;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

public class SecurityProductReport extends ReportBase
{
    /**
     * Both fields are public and not final, so toPlist reports whatever values they hold when it
     * is called.
     */
    public String productName;
    public String productVersion;

    /**
     * The first argument becomes the name and the second the version; neither is checked for null.
     */
    public SecurityProductReport(String str, String str2)
    {
        super("SecurityProduct");
        this.productName = str;
        this.productVersion = str2;
    }

    @Override
    public MdmMessageObjectDict toPlist()
    {
        // Name and version sit in a nested dict under Data, beside whatever super.toPlist()
        // writes.
        MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
        plistDict.addStringProperty("Name", this.productName);
        plistDict.addStringProperty("Version", this.productVersion);
        return super.toPlist().addObject("Data", plistDict);
    }
}
