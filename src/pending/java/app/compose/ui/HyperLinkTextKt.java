/*
 * Renders an AnnotatedString produced by annotatedStringResource, in which ranges carrying a
 * chosen tag become clickable links. Each link calls a handler looked up by that range's item.
 * HyperLinkText resolves defaults (tag "linkId", an empty handler map, bodyLarge style, the theme
 * link colour and an underline) and passes the string to hyperLinkTextBody, which shows it as a
 * non-focusable BasicText. stringAnnotationsToClickable rebuilds the string so that each matching
 * range is wrapped in a LinkAnnotation.Clickable, with a remembered listener that delegates to
 * onLinkClicked. The two update methods are restart callbacks that replay their composable with
 * the forced bit set.
 */
package app.compose.ui;

import theme.AppTheme;

import androidx.compose.foundation.text.BasicTextKt;

import androidx.compose.foundation.FocusableKt;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentMap;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.compose.material3.MaterialTheme;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.text.style.TextDecoration;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

public abstract class HyperLinkTextKt {
	/**
	 * i is always required; in modifierMask3 the bits 2, 4, 8, 16, 32 and 64 mark modifier, tag,
	 * handler map, style, colour and decoration as defaulted.
	 */
	public static final void HyperLinkText(final int i, Modifier modifier, String str, PersistentMap persistentMap,
										   TextStyle textStyle, long color, TextDecoration textDecorations, Composer composer, int updateFlags3, int modifierMask3) {
		Modifier modifier2;
		String str2;
		int colorEnd;
		PersistentMap persistentMap2;
		Composer startRestartGroup = composer.startRestartGroup(1336000551);
		if ((updateFlags3 & 6) == 0) {
			colorEnd = (startRestartGroup.changed(i) ? 4 : 2) | updateFlags3;
		} else {
			colorEnd = updateFlags3;
		}
		// A defaulted parameter gets both bits of its slot, and only a supplied one is compared.
		if ((modifierMask3 & 2) == 0) {
			if ((updateFlags3 & 48) == 0) {
				colorEnd |= startRestartGroup.changed(modifier) ? 32 : 16;
			}
			modifier2 = modifier;
		} else {
			colorEnd |= 48;
			modifier2 = modifier;
		}
		if ((modifierMask3 & 4) == 0) {
			if ((updateFlags3 & 384) == 0) {
				colorEnd |= startRestartGroup.changed(str) ? 256 : 128;
			}
			str2 = str;
		} else {
			colorEnd |= 384;
			str2 = str;
		}
		if ((modifierMask3 & 8) == 0) {
			if ((updateFlags3 & 3072) == 0) {
				colorEnd |= startRestartGroup.changed(persistentMap) ? 2048 : 1024;
			}
			persistentMap2 = persistentMap;
		} else {
			colorEnd |= 3072;
			persistentMap2 = persistentMap;
		}
		// A defaulted style or colour first reads as unchanged (8192 or 65536), so it does not
		// block skipping; the slot is cleared later, once the theme value has been substituted.
		if ((updateFlags3 & 24576) == 0) {
			colorEnd |= ((modifierMask3 & 16) == 0 && startRestartGroup.changed((Object) textStyle)) ? 16384 : 8192;
		}
		if ((updateFlags3 & 196608) == 0) {
			colorEnd |= ((modifierMask3 & 32) == 0 && startRestartGroup.changed(color)) ? 131072 : 65536;
		}
		if ((modifierMask3 & 64) == 0) {
			if ((updateFlags3 & 1572864) == 0) {
				colorEnd |= startRestartGroup.changed((Object) textDecorations) ? 1048576 : 524288;
			}
		} else {
			colorEnd |= 1572864;
		}
		// 599186 is the sum of the unchanged bits of all seven slots
		// (2+16+128+1024+8192+65536+524288), so the body is skipped only when every slot reads
		// unchanged and the forced bit is clear.
		if (startRestartGroup.shouldExecute((colorEnd & 599187) != 599186, colorEnd & 1)) {
			startRestartGroup.startDefaults();
			// Defaults are recomputed on a call that is not forced or when the stored defaults are
			// invalid; otherwise skipToGroupEnd keeps the stored ones.
			if ((updateFlags3 & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
				if ((modifierMask3 & 2) != 0) {
					modifier2 = Modifier.Companion;
				}
				if ((modifierMask3 & 4) != 0) {
					str2 = "linkId";
				}
				if ((modifierMask3 & 8) != 0) {
					persistentMap2 = ExtensionsKt.persistentMapOf();
				}
				if ((modifierMask3 & 16) != 0) {
					textStyle = MaterialTheme.INSTANCE.getTypography(startRestartGroup, MaterialTheme.$stable).getBodyLarge();
					// -57345 is ~57344, which clears the whole style slot (bits 13–15) so that
					// callees compare the theme-derived style themselves; -458753 does the same
					// for the colour slot (bits 16–18).
					colorEnd &= -57345;
				}
				if ((modifierMask3 & 32) != 0) {
					color = AppTheme.INSTANCE.getColors(startRestartGroup, 6).getLink();
					colorEnd &= -458753;
				}
				if ((modifierMask3 & 64) != 0) {
					textDecorations = TextDecoration.Companion.getUnderline();
				}
			} else {
				startRestartGroup.skipToGroupEnd();
				// The slots are cleared here too, so the flags passed down match those of the
				// recomputing path.
				if ((modifierMask3 & 16) != 0) {
					colorEnd &= -57345;
				}
				if ((modifierMask3 & 32) != 0) {
					colorEnd &= -458753;
				}
			}
			startRestartGroup.endDefaults();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1336000551, colorEnd, -1,
						"com.example.core.compose.android.design.shared.component.HyperLinkText (HyperLinkText.kt:57)");
			}
			// The flags are remapped to the callee's parameter order. colorEnd >> 3 & 524272 moves
			// the tag slot from bits 7–9 to bits 4–6, and shifts the map, style, colour and
			// decoration slots down one slot in the same way. colorEnd << 15 & 3670016 moves the
			// modifier slot from bits 4–6 to bits 19–21. The string's slot is left at zero.
			hyperLinkTextBody(AnnotatedStringResourceKt.annotatedStringResource(i, null, startRestartGroup, colorEnd & 14, 2),
					str2,
					persistentMap2,
					textStyle,
					color,
					textDecorations,
					modifier2,
					startRestartGroup,
					colorEnd >> 3 & 524272 | colorEnd << 15 & 3670016,
					0);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			startRestartGroup.skipToGroupEnd();
		}
		Modifier modifier3 = modifier2;
		String str3 = str2;
		PersistentMap persistentMap3 = persistentMap2;
		TextStyle textStyle2 = textStyle;
		long j = color;
		TextDecoration textDecorations2 = textDecorations;
		ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
		if (endRestartGroup != null) {
			final Modifier modifier4 = modifier3;
			final String str4 = str3;
			final PersistentMap persistentMap4 = persistentMap3;
			final TextStyle textStyle3 = textStyle2;
			final long j2 = j;
			final TextDecoration textDecorations3 = textDecorations2;
			endRestartGroup.updateScope((composer1, changed1) -> updateHyperLinkText(i, modifier4, str4,
					persistentMap4, textStyle3, j2, textDecorations3, updateFlags3, modifierMask3,
					(Composer) composer1, (Integer) changed1));
		}
	}

	/**
	 * Bit 64 of i2 marks the modifier as defaulted; every other argument must be supplied.
	 */
	public static final void hyperLinkTextBody(final AnnotatedString annotatedString, final String str,
												final PersistentMap<String, Function0<Unit>> persistentMap, final TextStyle textStyle, final long color,
												final TextDecoration textDecorations, Modifier modifier, Composer composer, final int changed, final int i2) {
		int i3;
		Modifier modifier2;
		Composer startRestartGroup = composer.startRestartGroup(865538729);
		if ((changed & 6) == 0) {
			i3 = (startRestartGroup.changed(annotatedString) ? 4 : 2) | changed;
		} else {
			i3 = changed;
		}
		if ((changed & 48) == 0) {
			i3 |= startRestartGroup.changed(str) ? 32 : 16;
		}
		if ((changed & 384) == 0) {
			i3 |= startRestartGroup.changed(persistentMap) ? 256 : 128;
		}
		if ((changed & 3072) == 0) {
			i3 |= startRestartGroup.changed(textStyle) ? 2048 : 1024;
		}
		if ((24576 & changed) == 0) {
			i3 |= startRestartGroup.changed(color) ? 16384 : 8192;
		}
		if ((196608 & changed) == 0) {
			i3 |= startRestartGroup.changed(textDecorations) ? 131072 : 65536;
		}
		if ((i2 & 64) != 0) {
			i3 |= 1572864;
			modifier2 = modifier;
		} else if ((changed & 1572864) == 0) {
			modifier2 = modifier;
			i3 |= startRestartGroup.changed(modifier2) ? 1048576 : 524288;
		} else {
			modifier2 = modifier;
		}
		if (startRestartGroup.shouldExecute((599187 & i3) != 599186, i3 & 1)) {
			if ((i2 & 64) != 0) {
				modifier2 = Modifier.Companion;
			}
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(865538729, i3, -1,
						"com.example.core.compose.android.design.shared.component.HyperLinkText (HyperLinkText.kt:112)");
			}
			// shifted moves the colour slot (bits 13–15) to bits 10–12 and the decoration slot to
			// bits 13–15, matching their positions in stringAnnotationsToClickable. i3 & 1022
			// keeps the first three slots in place, and shifted & 896 gives BasicText the style
			// slot at bits 7–9.
			int shifted = i3 >> 3;
			// focusable is called with enabled set to false, so the text itself takes no focus.
			BasicTextKt.BasicText(stringAnnotationsToClickable(annotatedString, str, persistentMap, color, textDecorations,
					startRestartGroup, i3 & 1022 | shifted & 7168 | 57344 & shifted),
					FocusableKt.focusable(modifier2, false, null, 3, null),
					textStyle, null, 0, false, 0, 0, null, null, null, startRestartGroup,
					shifted & 896, 0, 2040);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			startRestartGroup.skipToGroupEnd();
		}
		Modifier modifier3 = modifier2;
		ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
		if (endRestartGroup != null) {
			final Modifier modifier4 = modifier3;
			endRestartGroup.updateScope((composer1, changed1) -> updateHyperLinkTextBody(annotatedString, str,
					persistentMap, textStyle, color, textDecorations, modifier4, changed, i2,
					(Composer) composer1, (Integer) changed1));
		}
	}

	/**
	 * When the string has no string annotations, it is returned as it is. Otherwise the text is
	 * rebuilt in order. A range whose tag equals str becomes a clickable link in the given colour
	 * and decoration, and any other range is appended as a subsequence.
	 */
	public static final AnnotatedString stringAnnotationsToClickable(final AnnotatedString annotatedString, final String str, final PersistentMap<String, Function0<Unit>> persistentMap,
			final long color, final TextDecoration textDecorations, Composer composer, int i) {
		composer.startReplaceGroup(1552338354);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(1552338354, i, -1,
					"com.example.core.compose.android.design.shared.component.stringAnnotationsToClickable (HyperLinkText.kt:143)");
		}
		List<AnnotatedString.Range<String>> stringAnnotations = annotatedString.getStringAnnotations(0, annotatedString.length());
		// The early return still ends the trace and the replace group, so the groups stay
		// balanced.
		if (stringAnnotations.isEmpty()) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
			composer.endReplaceGroup();
			return annotatedString;
		}
		AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
		composer.startReplaceGroup(1443523802);
		Iterator<AnnotatedString.Range<String>> it = stringAnnotations.iterator();
		int i2 = 0;
		while (it.hasNext()) {
			final AnnotatedString.Range<String> next = it.next();
			// i2 starts at 0, so the plain text before each annotation is copied first. For
			// example, in 20 characters with annotations at [4,8) and [12,15), the pieces are
			// [0,4), [4,8), [8,12), [12,15) and then [15,20).
			builder.append(annotatedString.subSequence(i2, next.getStart()));
			if (Intrinsics.areEqual(next.getTag(), str)) {
				composer.startReplaceGroup(-1499580152);
				final String item = next.getItem();
				TextLinkStyles textLinkStyles = new TextLinkStyles(new SpanStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, textDecorations,
						null, null, null, 61438, null), null, null, null, 14, null);
				// the listener is recreated when the handler map or the annotation changes
				final boolean invalid = ((i & 896 ^ 384) > 256 && composer.changed(persistentMap) || (i & 384) == 256)
						| composer.changed(next);
				// The listener is kept in a composer slot so the same instance survives
				// recompositions, and Empty marks the first composition.
				Object rememberedValue = composer.rememberedValue();
				if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
					rememberedValue = (LinkInteractionListener) linkAnnotation -> onLinkClicked(persistentMap, next, linkAnnotation);
					composer.updateRememberedValue(rememberedValue);
				}
				final LinkInteractionListener linkInteractionListener = (LinkInteractionListener) rememberedValue;

				// The linked text comes from getText().substring, so it carries only the link
				// styling. The try/finally makes pop always match the pushLink.
				int pushLink = builder.pushLink(new LinkAnnotation.Clickable(item, textLinkStyles, linkInteractionListener));
				try {
					builder.append(annotatedString.getText().substring(next.getStart(), next.getEnd()));
					Unit unit = Unit.INSTANCE;
				} finally {
					builder.pop(pushLink);
				}
				composer.endReplaceGroup();
			} else {
				composer.startReplaceGroup(-1498740486);
				composer.endReplaceGroup();
				builder.append(annotatedString.subSequence(next.getStart(), next.getEnd()));
			}
			// The next gap starts where this annotation ends.
			i2 = next.getEnd();
		}
		composer.endReplaceGroup();
		// Appends the text after the last annotation; this is the whole string when every
		// annotation is skipped.
		builder.append(annotatedString.subSequence(i2, annotatedString.getText().length()));
		final AnnotatedString annotatedString3 = builder.toAnnotatedString();
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		composer.endReplaceGroup();
		return annotatedString3;
	}

	/**
	 * Restart callback: sets bit 0 of the original flags and passes the default mask i3 through
	 * unchanged.
	 */
	public static Unit updateHyperLinkText(int i, Modifier modifier, String str, PersistentMap persistentMap,
			TextStyle textStyle, long color, TextDecoration textDecorations, int i2, int i3, Composer composer, int i4) {
		HyperLinkText(i, modifier, str, persistentMap, textStyle, color, textDecorations, composer,
				RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i3);
		return Unit.INSTANCE;
	}

	public static Unit updateHyperLinkTextBody(AnnotatedString annotatedString, String str,
			PersistentMap<String, Function0<Unit>> persistentMap, TextStyle textStyle, long color,
			TextDecoration textDecorations, Modifier modifier, int i, int i2, Composer composer, int i3) {
		hyperLinkTextBody(annotatedString, str, persistentMap, textStyle, color, textDecorations, modifier, composer,
				RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
		return Unit.INSTANCE;
	}

	/**
	 * The handler is found by the range's item, not its tag; when the item has no entry, the click
	 * does nothing, and linkAnnotation is only null-checked.
	 */
	public static final void onLinkClicked(PersistentMap<String, Function0<Unit>> persistentMap,
			AnnotatedString.Range<String> range, LinkAnnotation linkAnnotation) {
		linkAnnotation.getClass();
		Function0 handler = (Function0) persistentMap.get(range.getItem());
		if (handler != null) {
			handler.invoke();
		}
	}

}
