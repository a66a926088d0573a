/*
 * Connection handle that reports whether it is open and prepares statements from query text.
 */
package app.database2;

public interface DbConnection extends AutoCloseable {
	public abstract boolean isOpen();
	
	public abstract void close();

	public abstract DbStatement prepareStatement(String query);
}
