/*
 * Prepared statement contract: values are bound to parameters by index, step and execute run it,
 * column values are read by index, and reset and close end a use.
 */
package app.database2;

public interface DbStatement extends AutoCloseable {
	public abstract boolean step();

	public abstract void execute();

	public abstract int getColumnCount();
	
	public abstract String getColumnName(int index);

	public abstract long getLong(int index);

	public abstract String getText(int index);
	
	public abstract byte[] getBlob(int index);
	
	public abstract boolean isNull(int index);

	public abstract void bindLong(int index, long value);

	public abstract void bindText(int index, String value);

	public abstract void bindBlob(int index, byte[] value);

	public abstract void bindNull(int index);

	
	public abstract void reset();
	
	public abstract void close();

	/**
	 * Any nonzero long reads as true, so 2 or -1 give true and only 0 gives false.
	 */
	public default boolean getBoolean(int index) {
		return getLong(index) != 0L;
	}
}
