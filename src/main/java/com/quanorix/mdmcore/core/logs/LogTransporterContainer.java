/*
 * Wraps a native log container handle. createContainer obtains the handle, addColumn and addRow
 * build the table, getSerialized reads back the encoded bytes and destroy releases the handle.
 * Each call sends the handle and its arguments through NativeCommandHandler as a
 * NativeBinaryWriter request, and a result of 0 is treated as success. The builders in this
 * package call destroy right after getSerialized, so the bytes are read before the handle is
 * released.
 */
package com.quanorix.mdmcore.core.logs;

import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

public class LogTransporterContainer {

    /**
     * This is 0 when creation failed, and the other methods still send that value to native code.
     */
    public long m_containerHandle = 0;

    public LogTransporterContainer(long containerHandle) {

        m_containerHandle = containerHandle;
    }

    /**
     * Creates log container
     * @param log_type - log type
     */
    public static LogTransporterContainer createContainer(int log_type) {

        NativeBinaryWriter request = new NativeBinaryWriter();
        request.put(FieldId.LOG_TYPE_FIELD_ID, log_type);

        NativeBinaryReader response = new NativeBinaryReader();
        long containerHandle = 0;
        // On a nonzero result the handle stays 0 and a container wrapping 0 is still returned.
        // Callers can only see the failure by checking m_containerHandle.
        long result = NativeCommandHandler.handleCommand(1800, request, response);
        if (result == 0){
            containerHandle = response.getHandle(FieldId.HANDLE_FIELD_ID, 0L);
        }
        return new LogTransporterContainer(containerHandle);
    }

    /**
     * Adds column to container
     * @param column_name the name of a new column
     */
    public void addColumn(String column_name) {

        NativeBinaryWriter request = new NativeBinaryWriter();
        request.put(FieldId.HANDLE_FIELD_ID, m_containerHandle);
        request.put(FieldId.COLUMN_NAME_FIELD_ID, column_name);

        // The result of this command is not checked.
        NativeCommandHandler.handleCommand(1804, request);
    }

    /**
     * Adds new row into container
     */
    public LogTransporterRow addRow() {

        NativeBinaryWriter request = new NativeBinaryWriter();
        request.put(FieldId.HANDLE_FIELD_ID, m_containerHandle);

        NativeBinaryReader response = new NativeBinaryReader();
        long rowHandle = 0;
        long result = NativeCommandHandler.handleCommand(1801, request, response);
        if (result == 0) {
            rowHandle = response.getHandle(FieldId.HANDLE_FIELD_ID, 0L);
        }
        // As with the container, a failed command gives a row that wraps handle 0.
        return new LogTransporterRow(rowHandle);
    }

    /**
     * Destroys container
     */
    public void destroy() {
        NativeBinaryWriter request = new NativeBinaryWriter();
        request.put(FieldId.HANDLE_FIELD_ID, m_containerHandle);

        NativeCommandHandler.handleCommand(1802, request);
    }

    /**
     * Serializes container
     * @return serialized data
     */
    public byte[] getSerialized() {
        // Starts empty, so a failed command returns a zero-length array rather than null.
        byte[] data = new byte[0];

        NativeBinaryWriter request = new NativeBinaryWriter();
        request.put(FieldId.HANDLE_FIELD_ID, m_containerHandle);

        NativeBinaryReader response = new NativeBinaryReader();
        long result = NativeCommandHandler.handleCommand(1803, request, response);
        if (result == 0) {
            data = response.getByteArray(FieldId.SERIALIZED_DATA_FIELD_ID);
        }
        return data;
    }

    /**
     * Keys for the request and response entries. HANDLE_FIELD_ID carries the container handle in
     * requests, and in addRow's response it carries the new row's handle.
     */
    public interface FieldId {
        int LOG_TYPE_FIELD_ID = 1;
        int HANDLE_FIELD_ID = 2;
        int SERIALIZED_DATA_FIELD_ID = 3;
        int COLUMN_NAME_FIELD_ID = 4;
    }

}
