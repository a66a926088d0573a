/*
 * Receives the tapped link's id, its zero-based index among the [[ ]] pairs of one parse call.
 */
package com.quanorix.commongui.androidapi.rtf;

public interface OnLinkClickedListener {
	void onLinkClicked(String spanId);
}
