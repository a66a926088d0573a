/*
 * Turns [[...]] runs into links by colouring the text, optionally underlining it and, when a
 * listener is given, making it clickable with the run's id. Link spans are not turned back into
 * tags.
 */
package com.quanorix.commongui.androidapi.rtf;

import com.quanorix.commoncore.R;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commontools.common.Predicate;

public class LinkFormatter extends AbstractFormatterBase {
	public final ISpannableFormatter m_formatter;

	public LinkFormatter() {
		// -1 selects the hyperlink colour resource at apply time, with underline and no click
		// handling.
		this(-1, true, null);
	}

	@Override
	public ISpannableFormatter getSpannableFormatter() {
		return m_formatter;
	}

	public LinkFormatter(final int color, final boolean underlined, @Nullable final OnLinkClickedListener onLinkClicked) {
		super("[[", "]]");

		m_formatter = (spannable, start, end, spanId) -> {
			int formatColor;
			if (color == -1) {
				formatColor = GuiResources.getColorFromResource(R.color.hyperlink_text_color);
			} else {
				formatColor = color;
			}
			spannable.setSpan(new ForegroundColorSpan(formatColor), start, end, 0);
			if (underlined) {
				spannable.setSpan(new UnderlineSpan(), start, end, 0);
			}
			// Without a listener the run is styled but not clickable; the subclass calls the
			// captured listener with the captured spanId.
			if (onLinkClicked != null) {
				spannable.setSpan(new CustomClickableSpan(spanId, onLinkClicked) {
					@Override
					public void onClick(View widget) {
						onLinkClicked.onLinkClicked(spanId);
					}
				}, start, end, 0);
			}
		};
	}

	@Override
	public Predicate<CharacterStyle> getMatchPredicate() {
		// Null makes replaceSpannableStyles skip this formatter.
		return null;
	}
}
