/*
 * Maps the [s]...[/s] tag pair to StrikethroughSpan, recognising existing strikethrough spans for
 * conversion back to tags and applying one to each parsed run.
 */
package com.quanorix.commongui.androidapi.rtf;

import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;

import com.quanorix.commontools.common.Predicate;

public class StrikethroughFormatter extends AbstractFormatterBase {
	public static final Predicate<CharacterStyle> MATCH_PREDICATE = new Predicate<CharacterStyle>() {
		@Override
		public boolean apply(CharacterStyle object) {
			// Any StrikethroughSpan matches, whatever its origin.
			return object instanceof StrikethroughSpan;
		}
	};
	public static final ISpannableFormatter SPANNABLE_FORMATTER = new ISpannableFormatter() {
		@Override
		public void applyFormat(Spannable spannable, int start, int end, String spanId) {
			// spanId is unused; one new span is created per run.
			spannable.setSpan(new StrikethroughSpan(), start, end, 0);
		}
	};

	public StrikethroughFormatter() {
		super("[s]", "[/s]");
	}

	@Override
	public Predicate<CharacterStyle> getMatchPredicate() {
		return MATCH_PREDICATE;
	}

	@Override
	public ISpannableFormatter getSpannableFormatter() {
		return SPANNABLE_FORMATTER;
	}
}
