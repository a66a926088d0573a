/*
 * Bold style for the bracket markup. It pairs the [b] and [/b] tags with a filter that recognizes
 * bold StyleSpans when MarkupUtils turns spans into tags, and an applier that adds a bold
 * StyleSpan when it turns tags into spans.
 */
package app.richtext;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

import app.config6.Predicate2;

public class BoldMarkup extends MarkupStyle {
	public BoldMarkup() {
		super("[b]", "[/b]");
	}

	public static final Predicate2 boldFilter = new Predicate2() {
		@Override
		public boolean apply(Object o) {
			// The cast throws ClassCastException for a non-CharacterStyle argument; toMarkup only
			// passes CharacterStyle spans.
			return isBold((CharacterStyle)o);
		}

		public boolean isBold(CharacterStyle cs) {
			// Only a style of exactly BOLD matches, so a BOLD_ITALIC StyleSpan is not turned into
			// bold tags.
			return cs instanceof StyleSpan && ((StyleSpan)cs).getStyle() == Typeface.BOLD;
		}
	};

	@Override
	public Predicate2 getSpanFilter() {
		return boldFilter;
	}

	public static final SpanApplier boldApplier = new SpanApplier() {
		@Override
		public void applySpan(Spannable sb, int start, int end, String seq) {
			sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
		}
	};

	@Override
	public SpanApplier getSpanApplier() {
		return boldApplier;
	}
}
