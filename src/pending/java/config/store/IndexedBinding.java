/*
 * A ScopeBinding that also carries an integer index that can be read and set.
 */
package config.store;

public interface IndexedBinding extends ScopeBinding{

	public int getIndex();
	
	public void setIndex(final int index);

}
