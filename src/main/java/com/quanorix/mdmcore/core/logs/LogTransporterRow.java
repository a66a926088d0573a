/*
 * Appends typed values to one native row handle, sending one command per value and ignoring each
 * result. The builders call these in the same order the container's columns were added, so each
 * value lands under its column.
 */
package com.quanorix.mdmcore.core.logs;

import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

public class LogTransporterRow {

    public long m_handle = 0;

    public LogTransporterRow(long rowHandle) {

        m_handle = rowHandle;
    }

    /**
     * Returns this so calls can be chained.
     */
    public LogTransporterRow addDWord(int data) {
        NativeBinaryWriter request = new NativeBinaryWriter();

        request.put(FieldId.HANDLE_FIELD_ID, m_handle);
        request.put(FieldId.DATA_INT_FIELD_ID, data);

        NativeCommandHandler.handleCommand(1806, request);

        return this;
    }

    public LogTransporterRow addWideString(String data) {
        NativeBinaryWriter request = new NativeBinaryWriter();

        request.put(FieldId.HANDLE_FIELD_ID, m_handle);
        request.put(FieldId.DATA_STRING_FIELD_ID, data);

        NativeCommandHandler.handleCommand(1805, request);

        return this;
    }

    /**
     * Returns void, unlike addDWord and addWideString, so it cannot end a chain.
     */
    public void addInt64Data(long data) {
        NativeBinaryWriter request = new NativeBinaryWriter();

        request.put(FieldId.HANDLE_FIELD_ID, m_handle);
        request.put(FieldId.DATA_LONG_FIELD_ID, data);

        NativeCommandHandler.handleCommand(1807, request);
    }

    /**
     * HANDLE_FIELD_ID matches the container's id 2, and the data ids 5 to 7 do not overlap the
     * container's ids 1 to 4.
     */
    public interface FieldId {
        int HANDLE_FIELD_ID = 2;
        int DATA_INT_FIELD_ID = 6;
        int DATA_STRING_FIELD_ID = 5;
        int DATA_LONG_FIELD_ID = 7;
    }
}
