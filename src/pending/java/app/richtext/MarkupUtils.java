/*
 * Converts between styled text and a bracket markup, for example [b]...[/b] or [[...]]. Parsing
 * runs applyMarkup once per style: each pass strips one tag pair and places spans through that
 * style's SpanApplier. The reverse, toMarkup, matches each span against the styles' filters and
 * inserts tags at the span boundaries through insertTags. The shared styles array fixes which tags
 * exist and the order of passes.
 */
package app.richtext;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.SparseArray;

import com.quanorix.logger.Logger;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Colors;

public abstract class MarkupUtils {
	/**
	 * Array order sets the pass order in applyStyles and stripMarkup: links, then bold, underline
	 * and strikethrough.
	 */
	public static final MarkupType[] styles = new MarkupType[] { new LinkMarkup(), new BoldMarkup(),
			new UnderlineMarkup(), new StrikethroughMarkup() };

	/**
	 * For example, "Hi there" with bold over "there" (positions 3 to 8) becomes "Hi [b]there[/b]".
	 */
	public static String toMarkup(CharSequence formatted) {
		String markup = null;
		if(formatted instanceof Spanned) {
			Spanned spanned = (Spanned)formatted;
			CharacterStyle[] characterStyles = spanned.getSpans(0, formatted.length(), CharacterStyle.class);
			if(characterStyles.length > 0) {
				// Capacity is the text length plus a fifth, leaving room for the inserted tags.
				StringBuilder sb = new StringBuilder((int)(formatted.length() * 1.2));
				// Maps a text position to the tags placed there; SparseArray keeps keys sorted, so
				// the copy loop walks positions in increasing order.
				SparseArray<String> markups = new SparseArray<String>();
				candidate: for(CharacterStyle cs : characterStyles) {
					for(MarkupType s : styles) {
						// A null filter, as LinkMarkup has, means this style cannot be recognized
						// from spans.
						if(s.getSpanFilter() == null) {
							continue;
						}
						if(s.getSpanFilter().apply(cs)) {
							insertTags(markups, spanned, cs, s.getOpenTag(), s.getCloseTag());
							continue candidate;
						}
					}
					// A span matched by no style is only logged and adds no tags.
					Logger.verbose(MarkupUtils.class, new Object[] {
							"155cc3fdceed80e9e95cdd9295e0c1db677be0d11259ed3a4349182546ec4225", cs.getClass() });
				}
				int last = 0;
				for(int i = 0; i < markups.size(); i++) {
					int markupPos = markups.keyAt(i);
					sb.append(formatted.subSequence(last, markupPos));
					sb.append(markups.valueAt(i));
					last = markupPos;
				}
				// Copies the text after the last tag position.
				if(last < formatted.length()) {
					sb.append(formatted.subSequence(last, formatted.length()));
				}
				markup = sb.toString();
			}
		}
		// Text that is not Spanned, or Spanned without any CharacterStyle, comes back as its plain
		// toString; null stays null.
		return markup != null ? markup : formatted == null ? null : formatted.toString();
	}

	public static SpannableStringBuilder formatLinks(CharSequence markup,
			MarkupCallback callback) {
		// Resolves the default link color resource and always underlines.
		return formatWithLinks(markup, Colors.defaultLinkColor, true, callback);
	}

	/**
	 * Links go first with a LinkMarkup built from the given color and callback; the default
	 * LinkMarkup in styles is skipped so its callback-less spans are not used. Each pass builds a
	 * new builder, and spans from earlier passes carry over because appended
	 * SpannableStringBuilder subsequences keep their spans.
	 */
	public static SpannableStringBuilder formatWithLinks(CharSequence str, int colorId, boolean underline,
			MarkupCallback callback) {
		SpannableStringBuilder ssb = null;
		if(str != null) {
			ssb = new SpannableStringBuilder(str);
			if(containsMarkup(str)) {
				MarkupType link = new LinkMarkup(GuiResources.getColorFromResource(colorId), underline, callback);
				ssb = applyMarkup(ssb, link.getOpenTag(), link.getCloseTag(), link.getSpanApplier());
				for(MarkupType style : styles) {
					if(!(style instanceof LinkMarkup)) {
						ssb = applyMarkup(ssb, style.getOpenTag(), style.getCloseTag(), style.getSpanApplier());
					}
				}
			}
		}
		return ssb;
	}

	public static SpannableStringBuilder applyStyles(CharSequence str) {
		SpannableStringBuilder ssb = null;
		if(str != null) {
			ssb = new SpannableStringBuilder(str);
			if(containsMarkup(str)) {
				for(MarkupType style : styles) {
					ssb = applyMarkup(ssb, style.getOpenTag(), style.getCloseTag(), style.getSpanApplier());
				}
			}
		}
		return ssb;
	}

	public static boolean containsMarkup(CharSequence text) {
		// Only looks for '['; a false positive just costs passes that find no tags.
		return TextUtils.indexOf(text, "[") >= 0;
	}

	/**
	 * Returns the text with every style's tags removed; null text throws NullPointerException.
	 */
	public static String stripMarkup(CharSequence text) {
		String rawText = text.toString();
		for(MarkupType s : styles) {
			rawText = removeTags(rawText, s.getOpenTag(), s.getCloseTag());
		}
		return rawText;
	}

	/**
	 * For example, "a[b]x[/b]c" with [b] and [/b] gives "axc": the first match appends "a" and
	 * "x", then the step moves i to 9 and the rest "c" is appended.
	 */
	public static String removeTags(CharSequence text, String openTag, String closeTag) {
		StringBuilder seq = new StringBuilder(text.length());
		int r = 0;
		// r is set inside the loop body, so each step jumps past the close tag just matched.
		for(int i = 0; i < text.length(); i = r + closeTag.length()) {
			int l = TextUtils.indexOf(text, openTag, i);
			// The close tag is searched from the open tag's position, so the first close tag after
			// it ends the match.
			r = l < 0 ? -1 : TextUtils.indexOf(text, closeTag, l);
			// No further open tag, or an open tag with no close tag, copies the rest unchanged,
			// tags included.
			if(l < 0 || r < 0) {
				seq.append(text.subSequence(i, text.length()));
				break;
			} else {
				seq.append(text.subSequence(i, l));
				seq.append(text.subSequence(l + openTag.length(), r));
			}
		}
		return seq.toString();
	}

	/**
	 * For example, "go [[here]] now" with [[ and ]] gives "go here now", with the span on
	 * positions 3 to 7 and seq "0".
	 */
	public static SpannableStringBuilder applyMarkup(CharSequence formatted, String openTag, String closeTag,
			SpanApplier spanner) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		int i = 0;
		// total length of the tags removed so far, to map input positions to output positions
		int j = 0;
		int nSpans = 0;
		while(i < formatted.length()) {
			int l = TextUtils.indexOf(formatted, openTag, i);
			if(l < 0) {
				ssb.append(formatted.subSequence(i, formatted.length()));
				break;
			}
			int r = TextUtils.indexOf(formatted, closeTag, l);
			if(r < 0) {
				ssb.append(formatted.subSequence(i, formatted.length()));
				break;
			}
			ssb.append(formatted.subSequence(i, l));
			ssb.append(formatted.subSequence(l + openTag.length(), r));
			// Subtracting j and the open tag length maps the inner text's input positions to its
			// output positions; the match counter becomes seq.
			spanner.applySpan(ssb, l - j, r - j - openTag.length(), Integer.toString(nSpans));
			i = r + closeTag.length();
			// Both tags of this match are now missing from the output, which shifts later
			// positions left by their total length.
			j += openTag.length() + closeTag.length();
			nSpans++;
		}
		return ssb;
	}

	/**
	 * Open tags go after tags already stored at a position and close tags before them, so at a
	 * shared position closes come first, e.g. "[/b][u]".
	 */
	public static void insertTags(SparseArray<String> sa, Spanned sp, CharacterStyle cs, String openTag,
			String closeTag) {
		int openPos = sp.getSpanStart(cs);
		int closePos = sp.getSpanEnd(cs);
		sa.append(openPos, sa.get(openPos, "") + openTag);
		sa.append(closePos, closeTag + sa.get(closePos, ""));
	}
}
