/*
 * Maps the [b]...[/b] tag pair to bold StyleSpans, both to recognise existing bold spans when
 * spans are turned back into tags and to apply bold when tags are parsed.
 */
package com.quanorix.commongui.androidapi.rtf;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

import com.quanorix.commontools.common.Predicate;

public class BoldFormatter extends AbstractFormatterBase {
	/**
	 * Matches only a StyleSpan whose style equals BOLD exactly, so a span with another style
	 * value, such as BOLD_ITALIC, fails this test.
	 */
	public static final Predicate<CharacterStyle> MATCH_PREDICATE = new Predicate<CharacterStyle>() {
		@Override
		public boolean apply(CharacterStyle object) {
			return object instanceof StyleSpan && ((StyleSpan) object).getStyle() == Typeface.BOLD;
		}
	};
	public static final ISpannableFormatter SPANNABLE_FORMATTER = new ISpannableFormatter() {
		@Override
		public void applyFormat(Spannable spannable, int start, int end, String spanId) {
			// spanId is ignored because bold runs need no identity.
			spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
		}
	};

	public BoldFormatter() {
		super("[b]", "[/b]");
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
