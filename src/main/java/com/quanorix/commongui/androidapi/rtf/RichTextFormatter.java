/*
 * Converts between bracket-tag markup and Android spans. Parsing runs one replaceTagPair pass per
 * formatter in SUPPORTED_FORMATTERS order, each pass stripping one tag pair and applying its span
 * while carrying earlier spans into the rebuilt text. replaceSpannableStyles turns recognised
 * spans back into tags by offset, and removeFormatters strips tags to plain text.
 */
package com.quanorix.commongui.androidapi.rtf;

import com.quanorix.commoncore.R;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.SparseArray;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.logger.Logger;

public class RichTextFormatter {

	/**
	 * The order sets the parsing pass order and, for a span matched by several predicates, the
	 * first match wins. The link entry has the default colour and no click listener.
	 */
	public static final IFormatter[] SUPPORTED_FORMATTERS = {
		new LinkFormatter(),
		new BoldFormatter(),
		new UnderlineFormatter(),
		new StrikethroughFormatter()
	};

	/**
	 * New start tags go after tags already at the offset and new end tags before them, so spans on
	 * one range nest: bold then underline over 0..3 give "[b][u]" at 0 and "[/u][/b]" at 3.
	 */
	public static void appendTagData(SparseArray<String> tagDataArr, Spanned spanStr, CharacterStyle span, String tagStart, String tagEnd) {
		int start = spanStr.getSpanStart(span);
		int end = spanStr.getSpanEnd(span);
		tagDataArr.append(start, tagDataArr.get(start, "") + tagStart);
		tagDataArr.append(end, tagEnd + tagDataArr.get(end, ""));
	}

	public static SpannableStringBuilder formatLinks(CharSequence input, @Nullable OnLinkClickedListener onLinkClickedListener) {
		return formatLinks(input, R.color.hyperlink_text_color, true, onLinkClickedListener);
	}

	public static SpannableStringBuilder formatString(CharSequence input) {
		SpannableStringBuilder ret = null;
		if (input != null) {
			ret = new SpannableStringBuilder(input);
			if (hasFormattingTags(input)) {
				for (IFormatter formatter : SUPPORTED_FORMATTERS) {
					ret = replaceTagPair(ret, formatter.getStartTag(), formatter.getEndTag(), formatter.getSpannableFormatter());
				}
			}
		}
		return ret;
	}

	public static boolean hasFormattingTags(CharSequence text) {
		// Any '[' counts, so "[x]" still triggers every pass, which then matches nothing.
		int position = TextUtils.indexOf(text, "[");
		return position >= 0;
	}

	public static String removeFormatters(CharSequence text) {
		String ret = text.toString();
		for (IFormatter formatter : SUPPORTED_FORMATTERS) {
			ret = removeTagPairs(ret, formatter.getStartTag(), formatter.getEndTag());
		}
		return ret;
	}

	public static String removeTagPairs(final CharSequence text, String startTag, String endTag) {
		int currentSequentionStart = 0;

		StringBuilder ret = new StringBuilder(text.length());
		while (currentSequentionStart < text.length()) {
			int firstTagStart = TextUtils.indexOf(text, startTag, currentSequentionStart);
			// The end tag is searched only after the start tag, so "a[u]b[/u]c" yields "abc"; a
			// start tag without an end tag stops the loop and the rest is copied unchanged.
			int secondTagStart = firstTagStart >= 0 ? TextUtils.indexOf(text, endTag, firstTagStart + startTag.length()) : -1;
			if (firstTagStart >= 0 && secondTagStart >= 0) {
				ret.append(text.subSequence(currentSequentionStart, firstTagStart));
				ret.append(text.subSequence(firstTagStart + startTag.length(), secondTagStart)); // start with pair tag
				currentSequentionStart = secondTagStart + endTag.length();
			} else {
				ret.append(text.subSequence(currentSequentionStart, text.length()));
				break;
			}
		}
		return ret.toString();
	}

	public static String replaceSpannableStyles(final CharSequence cs) {
		String ret = null;
		if (cs instanceof Spanned) {
			Spanned spanStr = (Spanned) cs;

			CharacterStyle[] spans = spanStr.getSpans(0, cs.length(), CharacterStyle.class);
			if (spans.length > 0) {
				// Initial capacity only, 20% over the text length (100 chars reserve 120) for tag
				// text.
				int allocAmount = (int) (cs.length() * 1.2);
				StringBuilder retSb = new StringBuilder(allocAmount);
				SparseArray<String> tagDataArr = new SparseArray<>();

				for (CharacterStyle span : spans) {
					boolean found = false;
					formatterLoop:
					for (IFormatter formatter : SUPPORTED_FORMATTERS) {
						// Formatters with a null predicate are skipped, so link spans reach the
						// unsupported-style log and their text stays untagged.
						if (formatter.getMatchPredicate() != null && formatter.getMatchPredicate().apply(span)) {
							appendTagData(tagDataArr, spanStr, span, formatter.getStartTag(), formatter.getEndTag());
							found = true;
							break formatterLoop;
						}
					}

					if (!found) {
						Logger.error(RichTextFormatter.class, "replaceSpannableStyles() unsupported style type: ", span.getClass());
					}
				}

				int lastPos = 0;
				// SparseArray keeps keys sorted, so tags are written in offset order after the
				// text before them.
				for (int i = 0; i < tagDataArr.size(); i++) {
					int tagPos = tagDataArr.keyAt(i);
					retSb.append(cs.subSequence(lastPos, tagPos));
					retSb.append(tagDataArr.valueAt(i));
					lastPos = tagPos;
				}
				if (lastPos < cs.length()) {
					retSb.append(cs.subSequence(lastPos, cs.length()));
				}

				ret = retSb.toString();
			}
		}
		// Non-Spanned input or input without spans falls back to toString; null stays null.
		if (ret != null) {
			return ret;
		} else if (cs != null) {
			return cs.toString();
		}
		return null;
	}

	/**
	 * Rebuilds the text from the parts outside and inside each tag pair, formatting each inner
	 * run. Appending subsequences of a Spanned input carries its spans along, which keeps earlier
	 * passes' formatting; an unmatched start tag stops the scan.
	 */
	public static SpannableStringBuilder replaceTagPair(CharSequence inputStr, String startTag, String endTag, ISpannableFormatter formatter) {
		int currentSequentionStart = 0;
		int removedChars = 0;

		int spanId = 0;
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		while (currentSequentionStart < inputStr.length()) {
			int firstTagStart = TextUtils.indexOf(inputStr, startTag, currentSequentionStart);
			if (firstTagStart < 0) {
				break;
			}
			int secondTagStart = TextUtils.indexOf(inputStr, endTag, firstTagStart);
			if (secondTagStart < 0) {
				break;
			}

			ssb.append(inputStr.subSequence(currentSequentionStart, firstTagStart));
			ssb.append(inputStr.subSequence(firstTagStart + startTag.length(), secondTagStart)); // start with pair tag

			// Offsets shift back by tag characters already dropped: in "[b]p[/b][b]q[/b]" the
			// second pair has firstTagStart 8, secondTagStart 12, removedChars 7, giving span 1..2
			// over "q".
			int formatEnd = secondTagStart - removedChars - startTag.length();
			// Ids count matched pairs from "0" within this call.
			formatter.applyFormat(ssb, firstTagStart - removedChars, formatEnd, Integer.toString(spanId++));

			currentSequentionStart = secondTagStart + endTag.length();
			removedChars += startTag.length() + endTag.length();
		}
		ssb.append(inputStr.subSequence(currentSequentionStart, inputStr.length()));
		return ssb;
	}

	/**
	 * @param inputStr input string with formatting tags
	 * @param colorId hyperlink text color resource id
	 * @param underlined if new hyperlink should be underlined
	 * @param onLinkClickedListener click listener
	 * @return SpannableStringBuilder with formatting applied (if input is not null)
	 */
	public static SpannableStringBuilder formatLinks(CharSequence inputStr, @ColorRes int colorId, boolean underlined, @Nullable OnLinkClickedListener onLinkClickedListener) {
		SpannableStringBuilder ret = null;
		if (inputStr != null) {
			ret = new SpannableStringBuilder(inputStr);
			if (hasFormattingTags(inputStr)) {
				// The colour resource is resolved here once, and this listener-aware formatter
				// takes the link pass for this call.
				LinkFormatter linkFormatter = new LinkFormatter(GuiResources.getColorFromResource(colorId), underlined, onLinkClickedListener);
				ret = replaceTagPair(ret, linkFormatter.getStartTag(), linkFormatter.getEndTag(), linkFormatter.getSpannableFormatter());

				// Link pairs were consumed by the pass above, so the default link entry is
				// skipped.
				for (IFormatter formatter : SUPPORTED_FORMATTERS) {
					if (!(formatter instanceof LinkFormatter)) {
						ret = replaceTagPair(ret, formatter.getStartTag(), formatter.getEndTag(), formatter.getSpannableFormatter());
					}
				}
			}
		}
		return ret;
	}
}
