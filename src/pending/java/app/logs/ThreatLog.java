/*
 * Records one detected threat as an AV threat log, paired with the scan log it came from, so the
 * scan time, scan id, scanner id, engine version and user name all come from that scan. Helper
 * methods turn the threat's index, name index and name type into action, flag and type constants,
 * and join the group and name. The payload is a one-row AVLogRows array. The binary form writes
 * the column names, then one entry in the same order.
 */
package app.logs;

import app.scan7.ThreatName;
import app.scan7.ThreatRecord;
import app.scan7.ScanResult2;
import com.quanorix.utilities.StringUtils;
import common.ColorUtils;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

public class ThreatLog extends BaseLog
{
  /**
   * Must be non-null and hold scan data, because both renderings dereference it for the time, the
   * ids, the engine version and the user name.
   */
  public final AntivirusScanLog scan;
  public final ScanResult2 threat;
  public final boolean handled;
  /**
   * -1 means no log id; hasLogId checks for it.
   */
  public final int logId;
  public final long detectedTime;

  public ThreatLog(AntivirusScanLog scan, ScanResult2 threat, boolean handled, int logId, long detectedTime)
  {
    super("AntivirusScanLog");
    this.scan = scan;
    this.threat = threat;
    this.handled = handled;
    this.logId = logId;
    this.detectedTime = detectedTime;
  }

  /**
   * Indices 3 and 4 give REMOVED, 1 gives CLEANED and 0 gives NONE; case 0 falls through into the
   * empty case 2, so 2 and any other index keep UNKNOWN.
   */
  public final int actionTaken(ScanResult2 result) {
    int action = LogConstants.ACTION_UNKNOWN;
    switch (result.getIndex()) {
    case 3:
    case 4:
      action = LogConstants.ACTION_REMOVED;
      break;
    case 1:
      action = LogConstants.ACTION_CLEANED;
      break;
    case 0:
      action = LogConstants.ACTION_NONE;
    case 2:
    }
    return action;
  }

  /**
   * Name index 1 gives the primary flags and 2 the secondary flags; any other index leaves
   * ColorUtils.NO_VALUE.
   */
  public final int threatFlags(ThreatRecord record) {
    int flags = ColorUtils.NO_VALUE;
    switch (record.getThreatName().getIndex()) {
    case 1:
      flags = LogConstants.FLAGS_PRIMARY;
      break;
    case 2:
      flags = LogConstants.FLAGS_SECONDARY;
    }

    return flags;
  }

  /**
   * A null or empty group gives the bare full name; group G with full name N gives G/N.
   */
  public final String qualifiedName(ThreatName name) {
    String group = name.getGroup();
    if (StringUtils.isNullOrEmpty(group)) {
      return name.getFullName();
    }

    return group + "/" + name.getFullName();
  }

  // Milliseconds to seconds; a zero result falls back to the current time.
  public final long toSeconds(long time) {
    long seconds = time / 1000L;
    // For example, 999 ms gives 0 seconds and so falls back to the current time, while 1500 ms
    // gives 1.
    if (seconds == 0L) {
      seconds = System.currentTimeMillis() / 1000L;
    }
    return seconds;
  }

  /**
   * Unlisted name types map to THREAT_TYPE_UNKNOWN. The ScanResult2 threat is passed here and to
   * threatFlags as a ThreatRecord, which compiles only because it is one.
   */
  public final int threatType(ThreatRecord record) {
    int type = LogConstants.THREAT_TYPE_UNKNOWN;
    switch (record.getThreatName().getType()) {
    case APP_UNSAFE:
      type = LogConstants.THREAT_TYPE_APP_UNSAFE;
      break;
    case APP_UNWNT:
      type = LogConstants.THREAT_TYPE_APP_UNWANTED;
      break;
    case RISKWARE:
      type = LogConstants.THREAT_TYPE_RISKWARE;
      break;
    case EICAR:
      type = LogConstants.THREAT_TYPE_EICAR;
      break;
    default:
      break;
    }

    return type;
  }

  /**
   * When this is false, the LogId key is left out of the row entirely; the binary form never
   * writes a log id.
   */
  public final boolean hasLogId() {
    return (this.logId != -1) && (this.handled);
  }

  @Override
  public MdmMessageObjectDict buildPayload()
  {
    MdmMessageObjectDict row = new MdmMessageObjectDict();
    if (hasLogId()) {
      row.addStringProperty("LogId", String.valueOf(this.logId));
    }
    row.addIntegerProperty("Severity", SeverityLevel.levelOf(this.threat).getValue());
    // Time is the scan's start time; the detection time goes to FirstSeenTime, in seconds.
    row.addLongProperty("Time", this.scan.getScanData().getStartTime());
    row.addStringProperty("ObjectURI", this.threat.getKey());
    row.addStringProperty("Hash", this.threat.getDescription());
    row.addLongProperty("FirstSeenTime", toSeconds(this.detectedTime));
    row.addIntegerProperty("ThreatType", threatType(this.threat));
    row.addStringProperty("ThreatName", qualifiedName(this.threat.getThreatName()));
    row.addIntegerProperty("ThreatFlags", threatFlags(this.threat));
    row.addIntegerProperty("ScannerID", ScannerIds.scannerIdOfScan(this.scan.getScanData().getScanType()));
    row.addStringProperty("OnDemandScanID", String.valueOf(this.scan.getScanData().getScanId()));
    row.addStringProperty("EngineVersion", this.scan.getEngineVersion());
    row.addIntegerProperty("ObjectType", LogConstants.OBJECT_TYPE_FILE);
    row.addIntegerProperty("ActionTaken", actionTaken(this.threat));
    row.addIntegerProperty("ActionError", ColorUtils.NO_VALUE);
    row.addBooleanProperty("ThreatHandled", !this.handled);
    row.addBooleanProperty("NeedRestart", false);
    row.addStringProperty("UserName", this.scan.getUserName());
    row.addStringProperty("ProcessName", this.threat.isDetected() ? this.threat.getId() : " ");
    row.addIntegerProperty("Circumstances", ColorUtils.NO_VALUE);
    row.addStringProperty("DetectionEventId", "");
    row.addBooleanProperty("Resolved", !this.handled);
    MdmMessageObjectDict outDict = new MdmMessageObjectDict();
    outDict.addStringProperty("Status", "AVLog");
    outDict.addStringProperty("AVLogType", "ThreatLog");
    // A single row still goes into an array, the same AVLogRows shape that ExclusionHitsLog uses.
    MdmMessageObjectArray array = new MdmMessageObjectArray();
    array.addObject(row);
    outDict.addObject("AVLogRows", array);
    return outDict;
  }

  @Override
  public byte[] buildBinary() {
    // The seventeen column names and the entry writes below are in the same order. The
    // dictionary-only keys LogId, Hash, FirstSeenTime, DetectionEventId and Resolved have no
    // column here.
    NativeLogBuilder builder = NativeLogBuilder.create(1);
    String[] names = { "Threat Type", "Threat Name", "Threat Flags", "Scanner ID", "On-demand Scan ID", "Engine Version", "Object Type", "Object URI", "Action Taken", "Action Error", "Threat Handled", "Need Restart", "User Name", "Process Name", "Circumstances", "Severity", "Time" };
    for (String name : names) {
      builder.writeText(name);
    }
    NativeLogEntry entry = builder.startEntry();
    entry.writeInt(threatType(this.threat));
    entry.writeString(qualifiedName(this.threat.getThreatName()));
    entry.writeInt(threatFlags(this.threat));
    entry.writeInt(ScannerIds.scannerIdOfScan(this.scan.getScanData().getScanType()));
    entry.writeString(String.valueOf(this.scan.getScanData().getScanId()));
    entry.writeString(this.scan.getEngineVersion());
    entry.writeInt(LogConstants.OBJECT_TYPE_FILE);
    entry.writeString(this.threat.getKey());
    entry.writeInt(actionTaken(this.threat));
    entry.writeInt(ColorUtils.NO_VALUE);
    entry.writeInt(this.handled ? 0 : 1);
    // Need Restart is a fixed 0, the int form of the dictionary's false.
    entry.writeInt(0);
    entry.writeString(this.scan.getUserName());
    entry.writeString(this.threat.isDetected() ? this.threat.getId() : " ");
    entry.writeInt(ColorUtils.NO_VALUE);
    entry.writeInt(SeverityLevel.levelOf(this.threat).getValue());
    entry.writeLong(this.scan.getScanData().getStartTime());
    // Bytes are read before send, as in the other logs, and an empty array comes back if the
    // native read fails.
    byte[] bytes = builder.toBytes();
    builder.send();
    return bytes;
  }
}
