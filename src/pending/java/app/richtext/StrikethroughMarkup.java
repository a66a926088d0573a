/*
 * Strikethrough style for [s] and [/s] markup. Its filter recognizes StrikethroughSpan, including
 * subclasses, when spans become tags. Its applier adds a new StrikethroughSpan over each parsed
 * range.
 */
package app.richtext;

import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;

import app.config6.Predicate2;

public class StrikethroughMarkup extends MarkupStyle {
	public StrikethroughMarkup() {
		super("[s]", "[/s]");
	}

	public static final Predicate2 strikeFilter = new Predicate2() {
		@Override
		public boolean apply(Object o) {
			// The cast throws ClassCastException for a non-CharacterStyle argument; toMarkup only
			// passes CharacterStyle spans.
			return isStrikethrough((CharacterStyle)o);
		}

		public boolean isStrikethrough(CharacterStyle cs) {
			return cs instanceof StrikethroughSpan;
		}
	};

	@Override
	public Predicate2 getSpanFilter() {
		return strikeFilter;
	}

	public static final SpanApplier strikeApplier = new SpanApplier() {
		@Override
		public void applySpan(Spannable sb, int start, int end, String seq) {
			sb.setSpan(new StrikethroughSpan(), start, end, 0);
		}
	};

	@Override
	public SpanApplier getSpanApplier() {
		return strikeApplier;
	}
}
