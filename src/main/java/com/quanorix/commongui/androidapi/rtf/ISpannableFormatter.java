/*
 * Applies one span over the start..end range of a Spannable.
 */
package com.quanorix.commongui.androidapi.rtf;

import android.text.Spannable;

public interface ISpannableFormatter {
	void applyFormat(Spannable spannable, int start, int end, String spanId);
}
