/*
 * Records one finished antivirus scan as a log and renders it two ways: as a nested dictionary
 * payload and as a native binary record built column by column. A Builder collects the scan data,
 * user fields, engine version and cleaned count, and the constructor reads them through the
 * Builder's static getters. Both renderings take the row severity from the highest threat level in
 * the scan data and turn the cancelled flag into a status constant. BaseLog.toPlist chooses which
 * rendering is used.
 */
package app.logs;

import app.scan7.ScanResult2;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

public class AntivirusScanLog extends BaseLog
{
  public final ScanLogData scanData;
  public final String engineVersion;
  public int cleaned;
  public String userName;
  public String userData;

  /**
   * Each Builder field is read once here, so later Builder changes do not reach this log; the
   * ScanLogData reference itself is shared, not duplicated.
   */
  public AntivirusScanLog(Builder builder)
  {
    super("AntivirusScanLog");
    this.scanData = Builder.getData(builder);
    this.userData = Builder.getUserData(builder);
    this.userName = Builder.getUserName(builder);
    this.engineVersion = Builder.getEngineVersion(builder);
    this.cleaned = Builder.getCleaned(builder);
  }

  public AntivirusScanLog(Builder builder, ScanLogTag tag)
  {
    this(builder);
  }

  /**
   * Starts at INFORMATION and keeps whichever level has the higher ordinal, so an empty threat
   * list yields INFORMATION. The result is only correct if SeverityLevel constants are declared in
   * rising order.
   */
  public final SeverityLevel maxSeverity(ScanLogData scanData) {
    SeverityLevel highestSeverity = SeverityLevel.INFORMATION;
    for (ScanResult2 threat : scanData.getThreats()) {
      SeverityLevel severity = SeverityLevel.levelOf(threat);
      if (severity.ordinal() > highestSeverity.ordinal()) {
        highestSeverity = severity;
      }
    }
    return highestSeverity;
  }

  public ScanLogData getScanData() {
    return this.scanData;
  }

  public String getUserName() {
    return this.userName;
  }

  public String getEngineVersion() {
    return this.engineVersion;
  }

  @Override
  public MdmMessageObjectDict buildPayload()
  {
    MdmMessageObjectDict row = new MdmMessageObjectDict();
    row.addIntegerProperty("Severity", maxSeverity(this.scanData).getValue());
    row.addStringProperty("UserData", this.userData);
    row.addLongProperty("StartTime", this.scanData.getStartTime());
    // Targets is the fixed root path and is not taken from the scan data; the binary form writes
    // the same value.
    row.addStringProperty("Targets", "/");
    row.addIntegerProperty("Scanned", this.scanData.getScannedCount());
    row.addIntegerProperty("Infected", this.scanData.getInfectedCount());
    row.addIntegerProperty("Cleaned", this.cleaned);
    int status = !this.scanData.isCancelled() ? LogConstants.STATUS_COMPLETED : LogConstants.STATUS_CANCELLED;
    row.addIntegerProperty("Status", status);
    row.addLongProperty("EndTime", this.scanData.getEndTime());
    row.addIntegerProperty("ScannerID", ScannerIds.scannerIdOfScan(this.scanData.getScanType()));
    row.addStringProperty("OnDemandScanID", String.valueOf(this.scanData.getScanId()));
    row.addStringProperty("UserName", this.userName);
    // The row is wrapped in an outer dictionary whose Status and AVLogType keys label it as a
    // scan-log entry.
    MdmMessageObjectDict outDict = new MdmMessageObjectDict();
    outDict.addStringProperty("Status", "AVLog");
    outDict.addStringProperty("AVLogType", "ScanLog");
    outDict.addObject("AVLogRow", row);
    return outDict;
  }

  @Override
  public byte[] buildBinary() {
    // The names array and the entry writes below list the same twelve columns in the same order. A
    // new column must be added at the same position in both.
    NativeLogBuilder builder = NativeLogBuilder.create(13);
    String[] names = { "Severity", "Targets", "Scanned", "Infected", "Cleaned", "Status", "Start Time", "End Time", "Scanner ID", "On-demand Scan ID", "User Name", "User Data" };
    for (String name : names) {
      builder.writeText(name);
    }
    NativeLogEntry entry = builder.startEntry();
    entry.writeInt(maxSeverity(this.scanData).getValue());
    entry.writeString("/");
    entry.writeInt(this.scanData.getScannedCount());
    entry.writeInt(this.scanData.getInfectedCount());
    entry.writeInt(this.cleaned);
    entry.writeInt(!this.scanData.isCancelled() ? LogConstants.STATUS_COMPLETED : LogConstants.STATUS_CANCELLED);
    entry.writeLong(this.scanData.getStartTime());
    // The End Time column carries the end time, as EndTime does in the dictionary form.
    entry.writeLong(this.scanData.getEndTime());
    entry.writeInt(ScannerIds.scannerIdOfScan(this.scanData.getScanType()));
    entry.writeString(String.valueOf(this.scanData.getScanId()));
    entry.writeString(this.userName);
    entry.writeString(this.userData);
    // Bytes are read from the native builder before send is called. If the native call fails,
    // toBytes gives an empty array, not null.
    byte[] bytes = builder.toBytes();
    builder.send();
    return bytes;
  }

  /**
   * Changes only this log's counter; the Builder's cleaned value keeps whatever it had.
   */
  public void incrementCleaned() {
    this.cleaned += 1;
  }

  /**
   * Mutable collector whose setters return the Builder for chaining. Fields that are never set
   * stay null, and cleaned defaults to zero.
   */
  public static final class Builder
  {
    public ScanLogData data;
    public String userData;
    public String userName;
    public String engineVersion;
    public int cleaned = 0;

    /**
     * These static accessors are how the AntivirusScanLog constructor reads each Builder field.
     */
    public static int getCleaned(Builder builder) {
      return builder.cleaned;
    }

    public static ScanLogData getData(Builder builder) {
      return builder.data;
    }

    public static String getUserName(Builder builder) {
      return builder.userName;
    }

    public static String getUserData(Builder builder) {
      return builder.userData;
    }

    public static String getEngineVersion(Builder builder) {
      return builder.engineVersion;
    }

    /**
     * Passes a null tag, so the result matches the one-argument constructor.
     */
    public AntivirusScanLog build() { return new AntivirusScanLog(this, null); }

    public Builder setCleaned(int cleaned) {
      this.cleaned = cleaned; return this;
    }

    public Builder setData(ScanLogData data) {
      this.data = data; return this;
    }

    public Builder setUserName(String userName) {
      this.userName = userName; return this;
    }

    public Builder setUserData(String userData) {
      this.userData = userData; return this;
    }

    public Builder setEngineVersion(String engineVersion) {
      this.engineVersion = engineVersion; return this;
    }
  }
}
