/*
 * Opens a connection for a file name and reports its own availability.
 */
package app.database2;

public interface DbConnectionFactory {
	public abstract DbConnection openConnection(String fileName);
	
	public abstract boolean isAvailable();
}
