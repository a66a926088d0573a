/*
 * Builds a message that lists threats to clear. It is a dictionary with one string per threat
 * under Data.ClearActiveThreats and its Status set to ClearActiveThreats. It has no binary form;
 * buildBinary returns an empty array.
 */
package app.logs;

import java.util.List;

import app.scan7.ScanResult2;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageSimpleObject;

public class ClearActiveThreatsLog extends BaseLog
{
  public final List<ScanResult2> threats;

  public ClearActiveThreatsLog(List<ScanResult2> threatsToClear)
  {
    super("ClearActiveThreats");
    this.threats = threatsToClear; }

  @Override
  public MdmMessageObjectDict buildPayload() { MdmMessageObjectDict outDict = new MdmMessageObjectDict();
    MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
    MdmMessageObjectArray plistArray = new MdmMessageObjectArray();
    for (ScanResult2 result : this.threats) {
      // Each threat adds its priority value as a string, in list order; duplicates are kept, and
      // an empty list gives an empty array.
      plistArray.addObject(new MdmMessageSimpleObject(MdmMessageSimpleObject.MdmSimpleObjectType.STRING, String.valueOf(result.getPriority())));
    }
    plistDict.addObject("ClearActiveThreats", plistArray);
    outDict.addObject("Data", plistDict);
    outDict.addStringProperty("Status", "ClearActiveThreats");
    return outDict; }

  @Override
  public byte[] buildBinary()
  {
    return new byte[0];
  }
}
