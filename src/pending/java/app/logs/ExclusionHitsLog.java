/*
 * Turns a set of exclusion hits into one AV log with one row per stored item. Each row carries the
 * exclusion key, the first and last hit times in seconds, the hit count and the current time. Only
 * the dictionary form exists; buildBinary returns an empty array.
 */
package app.logs;

import java.util.HashSet;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import storage.StorageItem;

public class ExclusionHitsLog extends BaseLog
{
  public final HashSet<StorageItem> hits;

  public ExclusionHitsLog(HashSet<StorageItem> hits)
  {
    super("ExclusionHitsAggregatedLog");
    this.hits = hits; }

  @Override
  public MdmMessageObjectDict buildPayload() { MdmMessageObjectArray array = new MdmMessageObjectArray();
    // HashSet iteration order is unspecified, so row order can differ between builds, and an empty
    // set gives an empty AVLogRows array.
    for (StorageItem item : this.hits) {
      // The clock is read again for each item, so rows built across a second boundary can carry
      // different Occured values.
      long timeNowSeconds = System.currentTimeMillis() / 1000L;
      MdmMessageObjectDict value = new MdmMessageObjectDict();
      value.addIntegerProperty("Occured", (int)timeNowSeconds);
      value.addIntegerProperty("Severity", item.getSize());
      value.addStringProperty("ExclusionKey", item.getKey());
      // Millisecond times are cut to seconds and narrowed to int, so values above
      // Integer.MAX_VALUE seconds wrap around.
      value.addIntegerProperty("FirstTimeHit", (int)(item.getStartTime() / 1000L));
      value.addIntegerProperty("LastTimeHit", (int)(item.getEndTime() / 1000L));
      value.addIntegerProperty("HitCount", item.getCount());
      array.addObject(value);
    }
    MdmMessageObjectDict outDict = new MdmMessageObjectDict();
    outDict.addStringProperty("Status", "AVLog");
    outDict.addStringProperty("AVLogType", "ExclusionHitsAggregatedLog");
    outDict.addObject("AVLogRows", array);
    return outDict; }

  @Override
  public byte[] buildBinary()
  {
    return new byte[0];
  }
}
