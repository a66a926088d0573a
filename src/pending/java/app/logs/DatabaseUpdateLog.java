/*
 * Records a database update event as an AV event log with a code, text, optional string
 * parameters, a plugin id and a time stamp taken at construction. The dictionary form nests the
 * parameters under Params and the code as a string. The binary form writes five named columns
 * followed by one entry.
 */
package app.logs;

import java.util.HashMap;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

public class DatabaseUpdateLog extends BaseLog
{
  public int code;
  public long timeMillis;
  public String text;
  public HashMap<String, String> params;
  /**
   * Starts at INFORMATION and neither constructor changes it; because the field is public, a
   * caller can overwrite it before the log is rendered.
   */
  public int severity = SeverityLevel.INFORMATION.getValue();
  public int pluginId;

  public DatabaseUpdateLog(int pluginId, int code, String text) {
    super("DatabaseUpdate");
    this.pluginId = pluginId;
    this.code = code;
    this.text = text;
    // The time stamp is taken once here, so both renderings report construction time rather than
    // rendering time.
    this.timeMillis = System.currentTimeMillis();
  }

  public DatabaseUpdateLog(int pluginId, int code, String text, HashMap<String, String> params) {
    this(pluginId, code, text);
    this.params = params;
  }

  @Override
  public MdmMessageObjectDict buildPayload()
  {
    MdmMessageObjectDict logRow = new MdmMessageObjectDict();
    MdmMessageObjectDict paramsValues = new MdmMessageObjectDict();
    // Params stays empty unless the four-argument constructor set it.
    if (this.params != null) {
      for (String key : this.params.keySet()) {
        paramsValues.addStringProperty(key, (String)this.params.get(key));
      }
    }
    logRow.addIntegerProperty("Severity", this.severity);
    logRow.addStringProperty("Code", String.valueOf(this.code));
    // Milliseconds are truncated to whole seconds, so 12345 becomes 12.
    logRow.addLongProperty("Time", this.timeMillis / 1000L);
    logRow.addObject("Params", paramsValues);
    logRow.addIntegerProperty("PluginId", this.pluginId);
    MdmMessageObjectDict outDict = new MdmMessageObjectDict();
    outDict.addStringProperty("Status", "AVLog");
    outDict.addStringProperty("AVLogType", "EventLog");
    outDict.addObject("AVLogRow", logRow);
    return outDict;
  }

  @Override
  public byte[] buildBinary() {
    // Five column names are written first, then five values in the same order.
    NativeLogBuilder builder = NativeLogBuilder.create(2);
    String[] names = { "Severity", "Code", "Params", "Time", "PluginId" };
    for (String name : names) {
      builder.writeText(name);
    }
    NativeLogEntry entry = builder.startEntry();
    entry.writeInt(this.severity);
    entry.writeInt(this.code);
    entry.writeString(this.text);
    entry.writeLong(this.timeMillis / 1000L);
    entry.writeInt(this.pluginId);
    byte[] bytes = builder.toBytes();
    builder.send();
    return bytes;
  }
}
