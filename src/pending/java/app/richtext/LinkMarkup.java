/*
 * Link style for [[ and ]] markup. Over the text between the tags it sets a foreground color,
 * optionally an underline, and, when a callback is given, a ClickSpan that reports taps. It has no
 * span filter, so toMarkup never turns spans back into link tags.
 */
package app.richtext;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import app.config6.Predicate2;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Colors;

public class LinkMarkup extends MarkupStyle {
	public final SpanApplier applier;

	// -1 selects the default link color
	public LinkMarkup() {
		// The default instance has no callback, so its links are colored and underlined but not
		// clickable.
		this(-1, true, null);
	}

	public LinkMarkup(int colorId, boolean underline, MarkupCallback callback) {
		super("[[", "]]");
		// The lambda captures the constructor arguments, so every span this instance applies uses
		// the same color, underline choice and callback.
		applier = (sb, start, end, seq) -> applyLinkStyle(colorId, underline, callback, sb, start, end, seq);
	}

	@Override
	public Predicate2 getSpanFilter() {
		return null;
	}

	public final void applyLinkStyle(int colorId, boolean underline, MarkupCallback callback, Spannable sb, int start,
			int end, String seq) {
		// colorId is used directly as a color value unless it is -1; formatWithLinks passes an
		// already resolved color.
		if(colorId == -1) {
			colorId = GuiResources.getColorFromResource(Colors.defaultLinkColor);
		}
		sb.setSpan(new ForegroundColorSpan(colorId), start, end, 0);
		if(underline) {
			sb.setSpan(new UnderlineSpan(), start, end, 0);
		}
		if(callback != null) {
			sb.setSpan(new ClickSpan(this, seq, callback, callback, seq), start, end, 0);
		}
	}

	@Override
	public SpanApplier getSpanApplier() {
		return applier;
	}
}
