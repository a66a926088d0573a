/*
 * Appends typed values to one native row; addString and addInt return the row for chaining,
 * addInt64 returns nothing.
 */
package com.quanorix.ems2.nativeapi.mdm;

public class LogTransporterRow {
	int handle;

	protected LogTransporterRow(int handle) {
		this.handle = handle;
	}

	public LogTransporterRow addString(String data){
		// Null becomes an empty string, so the native call never receives null.
		if (data == null) {
			data = "";
		}
		addWideString(handle, data);
		return this;
	}

	public LogTransporterRow addInt(int data){
		addDWord(handle, data);
		return this;
	}

	public void addInt64(long data){
		addInt64Data(handle, data);
	}

	private static native void addWideString(int handle, String data);
	private static native void addDWord(int handle, int data);
	private static native void addInt64Data(int handle, long data);
}
