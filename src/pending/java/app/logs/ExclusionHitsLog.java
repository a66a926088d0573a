package app.logs;

import java.util.HashSet;

import plist.PlistArray;
import plist.PlistDict;
import storage.StorageItem;

public class ExclusionHitsLog extends BaseLog
{
  public final HashSet<StorageItem> hits;

  public ExclusionHitsLog(HashSet<StorageItem> hits)
  {
    super("ExclusionHitsAggregatedLog");
    this.hits = hits; }

  @Override
  public PlistDict buildPayload() { PlistArray array = new PlistArray();
    for (StorageItem item : this.hits) {
      // The current time is read per item, so rows built across a second boundary can differ.
      long timeNowSeconds = System.currentTimeMillis() / 1000L;
      PlistDict value = new PlistDict();
      // Seconds are stored as an int, and so are the hit times below: 5000 ms becomes 5.
      value.putInteger("Occured", (int)timeNowSeconds);
      // Severity is taken from the item's size.
      value.putInteger("Severity", item.getSize());
      value.putString("ExclusionKey", item.getKey());
      value.putInteger("FirstTimeHit", (int)(item.getStartTime() / 1000L));
      value.putInteger("LastTimeHit", (int)(item.getEndTime() / 1000L));
      value.putInteger("HitCount", item.getCount());
      array.addItem(value);
    }
    PlistDict outDict = new PlistDict();
    outDict.putString("Status", "AVLog");
    outDict.putString("AVLogType", "ExclusionHitsAggregatedLog");
    outDict.putValue("AVLogRows", array);
    return outDict; }

  @Override
  public byte[] buildBinary()
  {
    // There is no binary form, so LogData is empty.
    return new byte[0];
  }
}
