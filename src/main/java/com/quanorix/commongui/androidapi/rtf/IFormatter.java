/*
 * Describes one tag type: its start and end strings, a predicate that recognises its spans, and
 * the formatter that applies them.
 */
package com.quanorix.commongui.androidapi.rtf;

import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.common.Predicate;

public interface IFormatter {

	/**
	 * Null means spans of this type are never turned back into tags.
	 */
	@Nullable
	Predicate<CharacterStyle> getMatchPredicate();

	ISpannableFormatter getSpannableFormatter();

	@NonNull
	String getStartTag();

	@NonNull
	String getEndTag();
}
