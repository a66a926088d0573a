/*
 * Wraps a native log container for one log type. create allocates the handle, addColumn defines
 * columns, createRow hands out rows that write into this container, serialize returns its bytes,
 * and close destroys the native handle.
 */
package com.quanorix.ems2.nativeapi.mdm;

public class LogTransporterContainer {
	private int handle;

	private LogTransporterContainer(int handle) {
		this.handle = handle;
	}

	public static LogTransporterContainer create(int logType){
		int handle = createContainerHandle(logType);
		return new LogTransporterContainer(handle);
	}

	public void close(){
		destroyContainerHandle(handle);
	}

	public void addColumn(String columnName){
		addContainerColumn(handle, columnName);
	}

	public LogTransporterRow createRow(){
		// The row receives its own native handle derived from this container's handle and keeps
		// only that int.
		int handle = createRowHandle(this.handle);
		return new LogTransporterRow(handle);
	}

	public byte[] serialize(){
		return getSerialized(handle);
	}

	private static native int createContainerHandle(int logType);

	private static native void destroyContainerHandle(int handle);

	private static native void addContainerColumn(int handle, String columnName);

	private static native int createRowHandle(int handle);

	private static native byte[] getSerialized(int handle);
}
