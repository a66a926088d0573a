/*
 * Mutable counter; nextCount returns the current value, then increments it.
 */
package app.data;

public class Counter {
	public int count = 0;
	
	public int getCount() {
		return count;
	}

	public int nextCount() {
		return count++;
	}
}
