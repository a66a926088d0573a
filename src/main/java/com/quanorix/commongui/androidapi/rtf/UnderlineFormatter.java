/*
 * Maps the [u]...[/u] tag pair to UnderlineSpan, recognising existing underline spans for
 * conversion back to tags and applying one to each parsed run.
 */
package com.quanorix.commongui.androidapi.rtf;

import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;

import com.quanorix.commontools.common.Predicate;

public class UnderlineFormatter extends AbstractFormatterBase {
	public static final Predicate<CharacterStyle> MATCH_PREDICATE = new Predicate<CharacterStyle>() {
		@Override
		public boolean apply(CharacterStyle object) {
			// Also matches the UnderlineSpan that LinkFormatter adds, so underlined links come
			// back as [u] tags.
			return object instanceof UnderlineSpan;
		}
	};
	public static final ISpannableFormatter SPANNABLE_FORMATTER = new ISpannableFormatter() {
		@Override
		public void applyFormat(Spannable spannable, int start, int end, String spanId) {
			// spanId is unused; one new span per run.
			spannable.setSpan(new UnderlineSpan(), start, end, 0);
		}
	};

	public UnderlineFormatter() {
		super("[u]", "[/u]");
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
