/*
 * Clickable link span that hands a stored text to a tap callback when clicked, and remembers the
 * LinkMarkup that created it.
 */
package app.richtext;

import android.view.View;

public class ClickSpan extends CallbackSpan {
	public final MarkupCallback tapCallback;
	public final String tapText;
	public final LinkMarkup owner;

	public ClickSpan(LinkMarkup owner, String text, MarkupCallback callback, MarkupCallback tapCallback, String tapText) {
		super(text, callback);
		this.owner = owner;
		this.tapCallback = tapCallback;
		this.tapText = tapText;
	}

	@Override
	public void onClick(View widget) {
		// From LinkMarkup, tapText is the link's zero-based match index, so tapping the second
		// link passes "1".
		tapCallback.onTap(tapText);
	}
}
