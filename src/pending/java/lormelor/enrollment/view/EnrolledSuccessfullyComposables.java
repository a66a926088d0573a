package lormelor.enrollment.view;

import a4.ComposableLambdaKt;

import app.compose.progress.ProgressIndicatorKt;
import app.compose.theme.AppTheme;

import e6.Dp;

import f5.MeasurePolicy;

import h4.Alignment;
import h4.ComposedModifierKt;
import h4.Modifier;

import h5.ComposeUiNode;

import kotlin.Unit;

import n3.TextKt;

import n5.StringResources_androidKt;

import p2.Arrangement;
import p2.BoxKt;
import p2.BoxScopeInstance;
import p2.ColumnKt;
import p2.ColumnScopeInstance;
import p2.PaddingKt;
import p2.SizeKt;
import p2.SpacerKt;

import q3.ComposablesKt;
import q3.Composer;
import q3.ComposerKt;
import q3.CompositionLocalMap;
import q3.Updater;

import lormelor.enrollment.resources.Strings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the two composable lambdas of the enrolled-success screen as static singletons, so every
 * composition reuses the same instances instead of allocating new lambdas.
 */
public final class EnrolledSuccessfullyComposables {

    public static final EnrolledSuccessfullyComposables INSTANCE = new EnrolledSuccessfullyComposables();
    /**
     * The integer key must match the one passed to traceEventStart in the body. Changing only one
     * makes traces point at a different group.
     */
    public static Function2 enrolledPreview = ComposableLambdaKt.composableLambdaInstance(1102116190, false, (given0, given1) -> {
        return enrolledPreviewContent((Composer) given0, (Integer) given1);
    });
    public static Function2 enrolledHeader = ComposableLambdaKt.composableLambdaInstance(-688355737, false, (given0, given1) -> {
        return enrolledHeaderContent((Composer) given0, (Integer) given1);
    });

    public final Function2 getEnrolledHeader() {
        return enrolledHeader;
    }

    /**
     * Body of enrolledHeader. Bit 0 of i forces execution. When the low two bits equal 2
     * (unchanged and not forced), the group is skipped and the earlier output is kept.
     */
    public static Unit enrolledHeaderContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-688355737, i, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrolledSuccessfullyScreenKt.lambda$-688355737.<anonymous> (EnrolledSuccessfullyScreen.kt:52)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier paddedModifier = PaddingKt.q(modifierCompanion, 0.0f, Dp.o(64), 0.0f, 0.0f, 13, null);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.o(), false);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materialize(composer, paddedModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // Nodes can only be emitted through an applier; invalidApplier stops composition when
            // none is present.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition the node is created. On later passes the node already in the
            // slot table is reused, so its state survives.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = Updater.b(composer);
            Updater.e(boxUpdater, boxMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.e(boxUpdater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Updater.e(boxUpdater, currentCompositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.d(boxUpdater, companion.a());
            Updater.e(boxUpdater, materialize, companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            ProgressIndicatorKt.ProgressIndicator(SizeKt.p(SizeKt.h(modifierCompanion, 0.0f, 1, null), Dp.o(256)), composer, 6, 0);
            // The box closes here, so the column below is emitted as its sibling, not inside it.
            composer.endNode();
            // Column with the spacing and the two text lines below the indicator
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.c(), alignmentCompanion.g(), composer, 54);
            int columnCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materialize(composer, modifierCompanion);
            Function0 columnConstructor = companion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.b(composer);
            Updater.e(columnUpdater, columnMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.e(columnUpdater, columnCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Updater.e(columnUpdater, columnCompositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.d(columnUpdater, companion.a());
            Updater.e(columnUpdater, columnModifier, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            SpacerKt.Spacer(SizeKt.i(modifierCompanion, AppTheme.INSTANCE.getDimensions(composer, AppTheme.theme).getContentSpacing()), composer, 0);
            TextKt.h(StringResources_androidKt.stringResource(Strings.enrolledTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.theme).getTitle(), composer, 0, 0, 131070);
            TextKt.h(StringResources_androidKt.stringResource(Strings.enrolledDescription, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.theme).getDescription(), composer, 0, 0, 131070);
            // Closes the column. Each startReusableNode needs exactly one endNode, or the
            // following nodes attach to the wrong parent.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps whatever this lambda emitted last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of enrolledPreview. It only delegates to the full content with no changed flags, so
     * that content never skips on its own inputs.
     */
    public static Unit enrolledPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1102116190, i, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrolledSuccessfullyScreenKt.lambda$1102116190.<anonymous> (EnrolledSuccessfullyScreen.kt:81)");
            }
            EnrolledSuccessfullyScreenKt.EnrolledSuccessfullyContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
