package app.logs;

import java.util.List;

import app.scan7.ScanResult2;
import plist.PlistArray;
import plist.PlistDict;
import plist.PlistValue;

public class ClearActiveThreatsLog extends BaseLog
{
  public final List<ScanResult2> threats;

  public ClearActiveThreatsLog(List<ScanResult2> threatsToClear)
  {
    super("ClearActiveThreats");
    this.threats = threatsToClear; }

  @Override
  public PlistDict buildPayload() { PlistDict outDict = new PlistDict();
    PlistDict plistDict = new PlistDict();
    PlistArray plistArray = new PlistArray();
    // Each threat adds one string, made from its priority. An empty list yields an empty array.
    for (ScanResult2 result : this.threats) {
      plistArray.addItem(new PlistValue(PlistValue.Type.STRING, String.valueOf(result.getPriority())));
    }
    plistDict.putValue("ClearActiveThreats", plistArray);
    outDict.putValue("Data", plistDict);
    outDict.putString("Status", "ClearActiveThreats");
    return outDict; }

  @Override
  public byte[] buildBinary()
  {
    // There is no binary form, so a non-plist format gets an empty LogData.
    return new byte[0];
  }
}
