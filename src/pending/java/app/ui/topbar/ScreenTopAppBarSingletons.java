/*
 * Supplies ten ready-made composable lambdas as sample top-bar content: four icons with localized
 * descriptions, two fixed title texts, three bars built with ScreenTopAppBarKt.defaultTopAppBar
 * and one built with multiSelectionTopAppBar. Each static field wraps one content method through
 * composableLambdaInstance. That method tests its changed flags, then either emits inside a trace
 * event with the same key or skips to the group end. The bar methods remember lambdas that call
 * the do-nothing callbacks below, reading rememberedValue in a fixed order. They also pass
 * shortTitle or longTitle from this class as their title content.
 */
package app.ui.topbar;

import app.compose.ComposeBridge;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.resources5.LayoutResIds;
import app.resources5.StringResIds;

import kotlin.Unit;

import app.holder.b_2;

import k3.c_2;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import u4.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds ten composable lambdas, each built once at class load by m_2.b with a fixed key. Each key
 * equals the number its content method passes to t_2.m. They show sample bars with fixed text and
 * callbacks that do nothing.
 */
public final class ScreenTopAppBarSingletons {
    /**
     * Single shared instance. The four getters at the end are instance methods, so callers reach
     * them through INSTANCE.
     */
    public static final ScreenTopAppBarSingletons INSTANCE = new ScreenTopAppBarSingletons();
    /**
     * Each field wraps its content method with composableLambdaInstance with tracking set to
     * false. The key here, -1825108119, is the same number navIconContent uses for its trace
     * event.
     */
    public static Function2 navIcon = ComposableLambdaKt.composableLambdaInstance(-1825108119, false,
            (Function2) (given0, given1) -> navIconContent((Composer) given0, (Integer) given1));
    /**
     * titleText holds an icon, not text, despite its name, because titleTextContent emits a single
     * Icon.
     */
    public static Function2 titleText = ComposableLambdaKt.composableLambdaInstance(-1815778810, false,
            (Function2) (given0, given1) -> titleTextContent((Composer) given0, (Integer) given1));
    /**
     * searchIcon and actionIcon hold icons with the same description string but different vectors.
     */
    public static Function2 searchIcon = ComposableLambdaKt.composableLambdaInstance(308942633, false,
            (Function2) (given0, given1) -> searchIconContent((Composer) given0, (Integer) given1));
    public static Function2 actionIcon = ComposableLambdaKt.composableLambdaInstance(-2058135370, false,
            (Function2) (given0, given1) -> actionIconContent((Composer) given0, (Integer) given1));
    /**
     * longTitle is read by titleRowContent as the title argument of its defaultTopAppBar call.
     */
    public static Function2 longTitle = ComposableLambdaKt.composableLambdaInstance(59603403, false,
            (Function2) (given0, given1) -> longTitleContent((Composer) given0, (Integer) given1));
    /**
     * titleRowContent and actionButtonContent read longTitle and shortTitle only when they run.
     * That happens after all the fields are set, so the order of these fields does not matter.
     */
    public static Function2 titleRow = ComposableLambdaKt.composableLambdaInstance(-1043160030, false,
            (Function2) (given0, given1) -> titleRowContent((Composer) given0, (Integer) given1));
    /**
     * shortTitle is passed as the title by actionButtonContent.
     */
    public static Function2 shortTitle = ComposableLambdaKt.composableLambdaInstance(-610005725, false,
            (Function2) (given0, given1) -> shortTitleContent((Composer) given0, (Integer) given1));
    public static Function2 actionButton = ComposableLambdaKt.composableLambdaInstance(-830591124, false,
            (Function2) (given0, given1) -> actionButtonContent((Composer) given0, (Integer) given1));
    /**
     * actionsRow, navActions, actionButton and titleRow hold whole bars rather than single icons
     * or texts.
     */
    public static Function2 actionsRow = ComposableLambdaKt.composableLambdaInstance(-1992860601, false,
            (Function2) (given0, given1) -> actionsRowContent((Composer) given0, (Integer) given1));
    /**
     * navActions is the only field whose content uses multiSelectionTopAppBar instead of
     * defaultTopAppBar.
     */
    public static Function2 navActions = ComposableLambdaKt.composableLambdaInstance(1083204778, false,
            (Function2) (given0, given1) -> navActionsContent((Composer) given0, (Integer) given1));

    /**
     * Does nothing; only used as a stored sample callback.
     */
    public static final Unit actionsRowOnHelp() {
        return Unit.INSTANCE;
    }

    /**
     * Does nothing. actionButtonContent remembers a lambda that calls it and passes that lambda as
     * the back callback.
     */
    public static final Unit actionButtonOnBackNavigation() {
        return Unit.INSTANCE;
    }

    /**
     * The first q argument is false only when changed & 3 == 2, for example changed = 2 or 6.
     */
    public static Unit actionButtonContent(Composer composer, int changed) {
        // For example, changed = 0 gives 0 & 3 = 0, which is not 2, so the body runs. changed = 2
        // with bit 0 clear skips to the group's end. Every content method below uses this same
        // test.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-830591124, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-830591124.<anonymous> (ScreenTopAppBar.kt:177)");
            }
            // A new callback is created only when C() returns the r_2.a.a() marker, and it is
            // stored through u. Later runs get the same instance back. That keeps a DefaultVariant
            // built from it equal and with a stable hashCode.
            Object onBackNavigation = composer.rememberedValue();
            if (onBackNavigation == Composer.Companion.getEmpty()) {
                // The lambda calls actionButtonOnBackNavigation, which does nothing, so pressing
                // back in this sample has no effect.
                onBackNavigation = (Function0) () -> actionButtonOnBackNavigation();
                composer.updateRememberedValue(onBackNavigation);
            }
            // Bits of the last argument match argument positions: 13 = 1|4|8 marks positions 0, 2
            // and 3, the ones passed as null.
            ScreenTopAppBarKt.defaultTopAppBar(null, (Function0) onBackNavigation, null, null, shortTitle, composer, 24624,
                    13);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the remembered callback in its slot, so a later run that does
            // execute gets the same instance back.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a bar with remembered back and help callbacks and the value from fu0.a_2.a() at
     * position 3. The title at position 4 is left omitted, so this bar shows no title content.
     */
    public static Unit actionsRowContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1992860601, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-1992860601.<anonymous> (ScreenTopAppBar.kt:188)");
            }
            // Both callbacks are read in the same order on every run; C() is called once for each
            // before defaultTopAppBar. Reordering the reads would swap which stored value each one
            // gets.
            Object remembered = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // A slot holding Empty means this run is the first to reach it. The new lambda is then
            // written back with updateRememberedValue, so the next run finds the lambda instead of
            // Empty.
            if (remembered == composerCompanion.getEmpty()) {
                remembered = (Function0) () -> actionsRowOnBackNavigation();
                composer.updateRememberedValue(remembered);
            }
            Function0 onBackNavigation = (Function0) remembered;
            Object onHelp = composer.rememberedValue();
            if (onHelp == composerCompanion.getEmpty()) {
                onHelp = (Function0) () -> actionsRowOnHelp();
                composer.updateRememberedValue(onHelp);
            }
            // 17 = 1|16 marks positions 0 and 4 as omitted, the two null arguments.
            ScreenTopAppBarKt.defaultTopAppBar(null, onBackNavigation, (Function0) onHelp, fu0.a_2.a(), null, composer,
                    3504, 17);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Title content passed by actionButtonContent, showing one fixed short string.
     */
    public static Unit shortTitleContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-610005725, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-610005725.<anonymous> (ScreenTopAppBar.kt:178)");
            }
            // 262142 = 2^18 - 2 marks positions 1 through 17 as omitted, so only the text at
            // position 0 is taken as given.
            ComposeBridge.Text("Some Feature Title", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The icon description comes from stringRes05, the same string actionIconContent uses with a
     * different vector.
     */
    public static Unit searchIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(308942633, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$308942633.<anonymous> (ScreenTopAppBar.kt:137)");
            }
            // 12 = 4|8 marks the null and 0L at positions 2 and 3 as omitted. The same pattern is
            // used by the other icon methods.
            ComposeBridge.Icon(c_2.a(b_2.a.a()), StringResources_androidKt.stringResource(StringResIds.stringRes05, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same remembering pattern as actionsRowContent, with two callbacks read from
     * consecutive slots. Here they are the cancel and remove callbacks passed to
     * multiSelectionTopAppBar.
     */
    public static Unit navActionsContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1083204778, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$1083204778.<anonymous> (ScreenTopAppBar.kt:200)");
            }
            Object remembered = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (remembered == composerCompanion.getEmpty()) {
                remembered = (Function0) () -> navActionsOnCancel();
                composer.updateRememberedValue(remembered);
            }
            // The cast is needed because rememberedValue returns Object.
            Function0 onCancel = (Function0) remembered;
            Object onRemove = composer.rememberedValue();
            if (onRemove == composerCompanion.getEmpty()) {
                onRemove = (Function0) () -> navActionsOnRemove();
                composer.updateRememberedValue(onRemove);
            }
            // The item count 3 is a fixed sample value. 20 = 4|16 marks the nulls at positions 2
            // and 4.
            ScreenTopAppBarKt.multiSelectionTopAppBar(3, onCancel, null, (Function0) onRemove, null, composer, 3126, 20);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon whose description comes from stringRes12. navIcon wraps it, and getNavIcon returns that
     * field.
     */
    public static Unit navIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1825108119, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-1825108119.<anonymous> (ScreenTopAppBar.kt:75)");
            }
            ComposeBridge.Icon(j3.a_2.a(i3.a_2.a), StringResources_androidKt.stringResource(StringResIds.stringRes12, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Title content passed by titleRowContent. Its fixed string is longer than the one in
     * shortTitleContent.
     */
    public static Unit longTitleContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(59603403, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$59603403.<anonymous> (ScreenTopAppBar.kt:165)");
            }
            ComposeBridge.Text("Some Feature with very long title that needs at least two rows", null, 0L, null, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * fu0.a_2.a() takes no composer, so calling it before the two rememberedValue reads does not
     * shift which slot each read gets.
     */
    public static Unit titleRowContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1043160030, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-1043160030.<anonymous> (ScreenTopAppBar.kt:164)");
            }
            fu0.f_2 menuItems = fu0.a_2.a();
            Object remembered = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (remembered == composerCompanion.getEmpty()) {
                remembered = (Function0) () -> titleRowOnBackNavigation();
                composer.updateRememberedValue(remembered);
            }
            Function0 onBackNavigation = (Function0) remembered;
            Object onHelp = composer.rememberedValue();
            if (onHelp == composerCompanion.getEmpty()) {
                onHelp = (Function0) () -> titleRowOnHelp();
                composer.updateRememberedValue(onHelp);
            }
            // 1 marks only position 0 as omitted. menuItems and longTitle are passed explicitly.
            ScreenTopAppBarKt.defaultTopAppBar(null, onBackNavigation, (Function0) onHelp, menuItems, longTitle, composer,
                    28080, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the other icon methods, the vector comes from vectorResource with
     * LayoutResIds.iconResId, and the description comes from stringRes11.
     */
    public static Unit titleTextContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1815778810, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-1815778810.<anonymous> (ScreenTopAppBar.kt:94)");
            }
            ComposeBridge.Icon(VectorResources_androidKt.vectorResource(d_2.k, LayoutResIds.iconResId, composer, 6), StringResources_androidKt.stringResource(StringResIds.stringRes11, composer, 0),
                    null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same description string as searchIconContent, with a different vector from
     * l3.a_2.a.
     */
    public static Unit actionIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2058135370, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-2058135370.<anonymous> (ScreenTopAppBar.kt:152)");
            }
            ComposeBridge.Icon(l3.a_2.a(b_2.b_3.a), StringResources_androidKt.stringResource(StringResIds.stringRes05, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * navActionsOnCancel and navActionsOnRemove do nothing. navActionsContent remembers lambdas
     * that call them.
     */
    public static final Unit navActionsOnCancel() {
        return Unit.INSTANCE;
    }

    public static final Unit navActionsOnRemove() {
        return Unit.INSTANCE;
    }

    /**
     * Called by the back and help lambdas that titleRowContent remembers. Both only return Unit.
     */
    public static final Unit titleRowOnBackNavigation() {
        return Unit.INSTANCE;
    }

    public static final Unit titleRowOnHelp() {
        return Unit.INSTANCE;
    }

    public static final Unit actionsRowOnBackNavigation() {
        return Unit.INSTANCE;
    }

    /**
     * Only these four lambdas have getters; the other fields are read directly.
     */
    public final Function2 getTitleText() {
        // Returns the shared static field, so every caller gets the same lambda instance with the
        // same key.
        return titleText;
    }

    public final Function2 getNavIcon() {
        return navIcon;
    }

    public final Function2 getActionIcon() {
        return actionIcon;
    }

    public final Function2 getSearchIcon() {
        return searchIcon;
    }
}
