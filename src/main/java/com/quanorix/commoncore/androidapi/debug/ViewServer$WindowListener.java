/*
 * Callback pair signalling that the window set changed or that focus changed.
 */
package com.quanorix.commoncore.androidapi.debug;

public interface ViewServer$WindowListener {
	public void windowsChanged ();
	public void focusChanged  ();
}
