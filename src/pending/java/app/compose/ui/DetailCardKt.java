/*
 * Draws a full-width Material3 card with an icon beside a title and a subtitle, and can paint a
 * shimmer background behind the subtitle. DetailCard records which arguments changed, fills in
 * defaults and hands the card body to detailCardContent. detailCardContent emits a row node
 * holding the icon, a spacer and a nested column node with the two texts. updateDetailCard is the
 * restart callback registered at the end of DetailCard, so a recomposition re-enters DetailCard
 * with the same arguments and the forced bit set.
 */
package app.compose.ui;

import app.compose.ComposeBridge;

import theme.AppTheme;

import androidx.compose.foundation.BackgroundKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import ui.painter.Painter;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import shimmer.ShimmerBrushKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public abstract class DetailCardKt {

	/**
	 * changed holds the caller's change state in three-bit slots per parameter (title at bits 1–2,
	 * subtitle at 4–5, iconRes at 7–8, modifier at 10–11, showShimmer at 13–14), and bits 8 and 16
	 * of i mark modifier and showShimmer as defaulted.
	 */
	public static final void DetailCard(final String title, final String subtitle, final int iconRes, Modifier modifier,
			boolean showShimmer, Composer composer, final int changed, final int i) {
		Modifier modifier2;
		boolean showShimmer2;
		int i2;
		// getClass() throws a NullPointerException at once when title or subtitle is null, before
		// any group is opened.
		title.getClass();
		subtitle.getClass();
		Composer startRestartGroup = composer.startRestartGroup(1091204851);
		// If the caller left title's slot empty, the composer compares title with its stored
		// value: 4 means changed and 2 means unchanged, so an identical title gives i2 = changed |
		// 2.
		if ((changed & 6) == 0) {
			i2 = (startRestartGroup.changed(title) ? 4 : 2) | changed;
		} else {
			i2 = changed;
		}
		if ((changed & 48) == 0) {
			i2 |= startRestartGroup.changed(subtitle) ? 32 : 16;
		}
		if ((changed & 384) == 0) {
			i2 |= startRestartGroup.changed(iconRes) ? 256 : 128;
		}
		// A defaulted modifier gets both slot bits (3072), which the skip test below reads as
		// unchanged, because its real value is only chosen once the body runs.
		if ((i & 8) != 0) {
			i2 |= 3072;
			modifier2 = modifier;
		} else if ((changed & 3072) == 0) {
			modifier2 = modifier;
			i2 |= startRestartGroup.changed(modifier2) ? 2048 : 1024;
		} else {
			modifier2 = modifier;
		}
		if ((i & 16) != 0) {
			i2 |= 24576;
			showShimmer2 = showShimmer;
		} else if ((changed & 24576) == 0) {
			showShimmer2 = showShimmer;
			i2 |= startRestartGroup.changed(showShimmer2) ? 16384 : 8192;
		} else {
			showShimmer2 = showShimmer;
		}
		// 9362 is the sum of every unchanged bit (2+16+128+1024+8192), so the first argument is
		// false only when all five slots read unchanged; i2 & 1 passes on whether recomposition is
		// forced.
		if (startRestartGroup.shouldExecute((i2 & 9363) != 9362, i2 & 1)) {
			// Defaults are filled only on this path: an empty Modifier and no shimmer.
			if ((i & 8) != 0) {
				modifier2 = Modifier.Companion;
			}
			if ((i & 16) != 0) {
				showShimmer2 = false;
			}
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1091204851, i2, -1,
						"com.example.core.compose.android.design.shared.component.DetailCard (Card.kt:38)");
			}
			// Copied into a final local so the content lambda can capture it.
			final boolean showShimmer3 = showShimmer2;
			// The card fills the available width on top of the caller's modifier, and its content
			// is a restartable lambda that forwards the card's column scope to detailCardContent.
			CardKt.Card(SizeKt.fillMaxWidth(modifier2, 0.0f, 1, null), null, null, null, null,
					ComposableLambdaKt.composableLambda(1850571109, true,
							(Function3) (scope, composer1, changed1) -> detailCardContent(iconRes, title, showShimmer3,
									subtitle, (ColumnScope) scope, (Composer) composer1, (Integer) changed1),
							startRestartGroup, 54),
					startRestartGroup, 196608, 30);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			startRestartGroup.skipToGroupEnd();
		}
		// The resolved values, defaults included, are the ones the restart lambda replays.
		Modifier modifier3 = modifier2;
		boolean z = showShimmer2;
		ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
		// When the scope is null, no restart callback is registered.
		if (endRestartGroup != null) {
			final Modifier modifier4 = modifier3;
			final boolean z2 = z;
			endRestartGroup.updateScope((composer1, changed1) -> updateDetailCard(title, subtitle, iconRes, modifier4, z2,
					changed, i, (Composer) composer1, (Integer) changed1));
		}
	}

	/**
	 * The arguments are the icon resource, title, shimmer flag and subtitle, in that order; the
	 * layout is built by hand as a Row node containing a Column node, and both are closed with
	 * endNode at the end.
	 */
	public static Unit detailCardContent(int i, String str, boolean z, String str2, ColumnScope columnScope,
			Composer composer, int i2) {
		columnScope.getClass();
		// The body runs unless the scope slot reads 16 (unchanged) and bit 0 is clear.
		if (composer.shouldExecute((i2 & 17) != 16, i2 & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1850571109, i2, -1,
						"com.example.core.compose.android.design.shared.component.DetailCard.<anonymous> (Card.kt:42)");
			}
			Modifier.Companion companion = Modifier.Companion;
			AppTheme appTheme = AppTheme.INSTANCE;
			// The row fills the width inside the theme's medium padding.
			Modifier cardModifier = SizeKt.fillMaxWidth(
					PaddingKt.padding(companion, appTheme.getSpacing(composer, 6).getMedium()), 0.0f, 1, null);
			Arrangement arrangement = Arrangement.INSTANCE;
			Arrangement.Horizontal horizontalArrangement = arrangement.getStart();
			Alignment.Companion alignment = Alignment.Companion;
			// Children are placed from the start and centred vertically.
			MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement,
					alignment.getCenterVertically(), composer, 0);
			int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
			CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
			Modifier materialize = ComposedModifierKt.materializeModifier(composer, cardModifier);
			ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
			Function0<ComposeUiNode> constructor = companion2.getConstructor();
			// Emitting a node needs an applier, and invalidApplier reports an error when there is
			// none.
			if (composer.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer.startReusableNode();
			// On first composition a new layout node is created; on recomposition the existing
			// node is reused.
			if (composer.getInserting()) {
				composer.createNode(constructor);
			} else {
				composer.useNode();
			}
			Composer constructorOf = composer;
			ComposeBridge.set(constructorOf, rowMeasurePolicy, companion2.getSetMeasurePolicy());
			ComposeBridge.set(constructorOf, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
			ComposeBridge.set(constructorOf, Integer.valueOf(currentCompositeKeyHash), companion2.getSetCompositeKeyHash());
			ComposeBridge.reconcile(constructorOf, companion2.getApplyOnDeactivatedNodeAssertion());
			ComposeBridge.set(constructorOf, materialize, companion2.getSetModifier());
			RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

			// Paints the iconRes drawable, then a medium-width spacer that separates the icon from
			// the text column.
			ComposeBridge.Icon(PainterResources_androidKt.painterResource(i, composer, 0), null, null, 0L, composer,
					Painter.$stable | 48, 12);
			SpacerKt.Spacer(SizeKt.width(companion, appTheme.getSpacing(composer, 6).getMedium()), composer, 0);
			Modifier fillMaxWidth = SizeKt.fillMaxWidth(companion, 0.0f, 1, null);
			// The column stacks the title and subtitle from the top, aligned to the start, and
			// fills the width left in the row.
			MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(),
					alignment.getStart(), composer, 0);
			int currentCompositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
			CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
			Modifier materialize2 = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
			Function0<ComposeUiNode> constructor2 = companion2.getConstructor();
			if (composer.getApplier() == null) {
				ComposablesKt.invalidApplier();
			}
			composer.startReusableNode();
			if (composer.getInserting()) {
				composer.createNode(constructor2);
			} else {
				composer.useNode();
			}
			Composer constructorOf2 = composer;
			ComposeBridge.set(constructorOf2, columnMeasurePolicy, companion2.getSetMeasurePolicy());
			ComposeBridge.set(constructorOf2, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
			ComposeBridge.set(constructorOf2, Integer.valueOf(currentCompositeKeyHash2), companion2.getSetCompositeKeyHash());
			ComposeBridge.reconcile(constructorOf2, companion2.getApplyOnDeactivatedNodeAssertion());
			ComposeBridge.set(constructorOf2, materialize2, companion2.getSetModifier());
			ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;

			ComposeBridge.Text(str, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, appTheme.getTypography(composer, 6).getTitle(), composer, 0, 0, 131070);
			// A small theme gap separates the title from the subtitle.
			float gap = appTheme.getSpacing(composer, 6).getSmall();
			Modifier subtitleModifier = companion;
			SpacerKt.Spacer(ComposeBridge.height(subtitleModifier, gap), composer, 0);
			// With shimmer on, the subtitle modifier becomes full-width with a shimmer brush in
			// the theme highlight colour, clipped to the small shape. The two replace groups use
			// different keys so that the slot contents stay separate when z flips.
			if (z) {
				composer.startReplaceGroup(456504801);
				subtitleModifier = BackgroundKt.background(SizeKt.fillMaxWidth(subtitleModifier, 0.0f, 1, null),
						ShimmerBrushKt.shimmerBrush(0.0f, 0, 0, appTheme.getColors(composer, 6).getHighlight(),
								composer, 0, 7),
						appTheme.getShapes(composer, 6).a().getSmall(), 0.0f, 4, null);
				composer.endReplaceGroup();
			} else {
				composer.startReplaceGroup(456852683);
				composer.endReplaceGroup();
			}
			ComposeBridge.Text(str2, subtitleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, appTheme.getTypography(composer, 6).getBody(), composer, 0, 0, 131068);
			// The first endNode closes the Column and the second closes the Row, matching the two
			// startReusableNode calls.
			composer.endNode();
			composer.endNode();
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}

	/**
	 * Sets bit 0 of the original flags so the replayed call counts as forced, and passes the
	 * default mask i3 through unchanged.
	 */
	public static Unit updateDetailCard(String str, String str2, int i, Modifier modifier, boolean z, int i2, int i3,
			Composer composer, int i4) {
		DetailCard(str, str2, i, modifier, z, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i3);
		return Unit.INSTANCE;
	}

}
