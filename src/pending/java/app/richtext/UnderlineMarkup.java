/*
 * Underline style for [u] and [/u] markup. Its filter recognizes UnderlineSpan when spans become
 * tags, and its applier adds a new UnderlineSpan over each parsed range.
 */
package app.richtext;

import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;

import app.config6.Predicate2;

public class UnderlineMarkup extends MarkupStyle {
	public UnderlineMarkup() {
		super("[u]", "[/u]");
	}

	public static final Predicate2 underlineFilter = new Predicate2() {
		@Override
		public boolean apply(Object o) {
			// The cast throws ClassCastException for a non-CharacterStyle argument.
			return isUnderline((CharacterStyle)o);
		}

		public boolean isUnderline(CharacterStyle cs) {
			// Any UnderlineSpan matches, including one LinkMarkup added to a link, so toMarkup
			// writes that link back as [u] tags.
			return cs instanceof UnderlineSpan;
		}
	};

	@Override
	public Predicate2 getSpanFilter() {
		return underlineFilter;
	}

	public static final SpanApplier underlineApplier = new SpanApplier() {
		@Override
		public void applySpan(Spannable sb, int start, int end, String seq) {
			sb.setSpan(new UnderlineSpan(), start, end, 0);
		}
	};

	@Override
	public SpanApplier getSpanApplier() {
		return underlineApplier;
	}
}
