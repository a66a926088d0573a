/*
 * Builds a one-row "DatabaseUpdate" event log in either of two forms. getRafLog writes the row
 * into a native log container and returns the serialized bytes. getPlistLog nests the row in a
 * dictionary tagged as an AVLog of type EventLog. Both read the same fields and turn the
 * millisecond creation time into whole seconds.
 */
package com.quanorix.mdmcore.core.logs;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import java.util.HashMap;

/**
 * A log builder for the "Database Update" log
 *
 * plist row keys:
 *  Severity - integer field
 *  Code  -  string field
 *  Time - long field, unix time in seconds
 *  Params - dictionary with key-values
 *  PluginId    - field , an integer.
 *
 * raf format :
 *  columns: Severity(int32), Code (int32), Params(Wide string), Time (int64), PluginId(int32)
 */
public class MDMEventLogBuilder extends MDMLogBuilderBase {

    public int m_pluginId;
    public int m_code;
    public String m_params;
    /**
     * Milliseconds since the epoch, taken at construction rather than when a log form is built.
     */
    public long m_time;
    /**
     * Defaults to INFORMATION (0x10010000), and nothing in this class changes it.
     */
    public int m_severity = MDMLogsSeverity.INFORMATION.getValue();

    /**
     * Only the plist form reads this map; the raf form writes m_params instead.
     */
    public HashMap<String, String> m_paramsMap;

    public MDMEventLogBuilder(int plugId, int code, String params, HashMap<String, String> paramsMap) {
        this(plugId, code, params);
        m_paramsMap = paramsMap;
    }

    /**
     * Leaves m_paramsMap null, so the plist Params dictionary comes out empty.
     */
    public MDMEventLogBuilder(int plugId, int code, String params) {
        super("DatabaseUpdate");
        m_pluginId = plugId;
        m_code = code;
        m_params = params;
        m_time = System.currentTimeMillis();
    }

    @Override
    public byte[] getRafLog() {
        LogTransporterContainer logTransporterContainer = LogTransporterContainer.createContainer(2);

        // The row values below must be added in this same column order.
        String[] columnsName = new String[]{"Severity", "Code", "Params", "Time", "PluginId"};
        for (String columnName : columnsName) {
            logTransporterContainer.addColumn(columnName);
        }

        LogTransporterRow logRow = logTransporterContainer.addRow();

        logRow.addDWord(m_severity);
        logRow.addDWord(m_code);
        logRow.addWideString(m_params);
        // Integer division truncates, so 12345 ms becomes 12 s.
        logRow.addInt64Data(m_time / 1000);
        logRow.addDWord(m_pluginId);
        byte[] serialized = logTransporterContainer.getSerialized();
        logTransporterContainer.destroy();

        return serialized;
    }

    @Override
    public MdmMessageObjectDict getPlistLog() {
        MdmMessageObjectDict params = new MdmMessageObjectDict();
        // A null map gives an empty Params dictionary instead of an error.
        if (m_paramsMap != null) {
            for (String key : m_paramsMap.keySet()) {
                params.addStringProperty(key, m_paramsMap.get(key));
            }
        }
        MdmMessageObjectDict logRow = new MdmMessageObjectDict();
        logRow.addIntegerProperty("Severity", m_severity);
        // Code is an int32 in the raf form but a decimal string here, so 42 becomes "42".
        logRow.addStringProperty("Code", String.valueOf(m_code));
        logRow.addLongProperty("Time", m_time / 1000);
        logRow.addObject("Params", params);
        logRow.addIntegerProperty("PluginId", m_pluginId);

        MdmMessageObjectDict avLog = new MdmMessageObjectDict();
        avLog.addStringProperty("Status", "AVLog");
        avLog.addStringProperty("AVLogType", "EventLog");
        avLog.addObject("AVLogRow", logRow);

        return avLog;
    }
}
