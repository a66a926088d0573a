/*
 * Base for log entries handled as ReportItemBase items, where each subclass supplies a dictionary
 * payload and a native binary form. toPlist chooses by format: XML property lists get the payload
 * directly, and any other format gets the base dictionary with the binary attached as base64 under
 * LogData.
 */
package app.logs;

import com.quanorix.mdmcore.core.logs.MDMLogFormat;

import app.quarantine3.ReportItemBase;
import app.viewmodel.ViewModelFactoryDelegate;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

public abstract class BaseLog extends ReportItemBase
  implements ViewModelFactoryDelegate
{
  public String logName;

  public BaseLog(String logName)
  {
    // The ReportItemBase name is always NewLog; the subclass's own name is kept separately in
    // logName.
    super("NewLog");
    this.logName = logName;
  }

  @Override
  public MdmMessageObjectDict toPlist() {
    if (getFormat() == MDMLogFormat.XML_PROPERTY_LIST) {
      return buildPayload();
    }

    return super.toPlist().addBase64Data("LogData", buildBinary());
  }

  public String getLogName() {
    return this.logName;
  }

  public abstract MdmMessageObjectDict buildPayload();

  public abstract byte[] buildBinary();
}
