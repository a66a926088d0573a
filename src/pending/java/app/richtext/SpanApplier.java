/*
 * Adds one style span from start to end; seq is the zero-based match index as a string.
 */
package app.richtext;

import android.text.Spannable;

public interface SpanApplier {
	public void applySpan(Spannable sb, int start, int end, String seq);
}
