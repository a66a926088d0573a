/*
 * Holds one shared instance of each composable lambda that the screen surface composables receive
 * as slot content, so each composition passes the same object instead of building a new lambda.
 * Each static field wraps a static body method through ComposableLambdaKt.composableLambdaInstance
 * under a fixed key. When Compose invokes a field, the body checks whether it may skip, brackets
 * itself with trace events while a trace is recorded, and then emits its content. Several bodies
 * nest the others, handing fields in as title, bottom and main content to screenSurfaceWithLayout,
 * screenSurfaceWithState or screenSurface, and ending in showPreviewScreenContent. Click handlers
 * are no-op functions kept through remember, and five of the lambdas are also reachable through
 * getters on the singleton.
 */
package app.compose.screen;

import app.compose.ComposeBridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.ui.ButtonKt;
import app.ui.topbar.TopBarMenuVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TextKt;

import p2.t3_2;

/**
 * Singleton composable lambdas used by the screen surface composables and their previews.
 */
public final class ScreenSurfaceLambdasKt {

    /**
     * Single instance used only for the getters at the end; the fields are static, so a getter and
     * a direct field read return the same object.
     */
    public static final ScreenSurfaceLambdasKt instance = new ScreenSurfaceLambdasKt();

    /**
     * The first argument is the group key and must equal the key the body passes to
     * traceEventStart. The field name repeats its digits, with the sign dropped or written as an
     * underscore. This body emits nothing inside its group.
     */
    public static Function2 lambda$779340694 = ComposableLambdaKt.composableLambdaInstance(-779340694, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$779340694$lambda$14(composer, changed));

    /**
     * Another body that emits nothing, keyed -833599779; its trace key must stay in step with this
     * argument.
     */
    public static Function2 lambda$833599779 = ComposableLambdaKt.composableLambdaInstance(-833599779, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$833599779$lambda$15(composer, changed));

    public static Function2 lambda$1244499655 = ComposableLambdaKt.composableLambdaInstance(1244499655, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$1244499655$lambda$16(composer, changed));

    /**
     * Three-argument form: the body receives a t3_2 value from the calling composable before the
     * composer and changed flags, and does not read it.
     */
    public static Function3 lambda$1372203402 = ComposableLambdaKt.composableLambdaInstance(1372203402, false,
            (Function3<t3_2, Composer, Integer, Unit>) (scope, composer, changed) -> lambda$1372203402$lambda$17(scope, composer, changed));

    /**
     * Same form as the field above with its own key; its body also ignores the t3_2 argument.
     */
    public static Function3 lambda$800042507 = ComposableLambdaKt.composableLambdaInstance(800042507, false,
            (Function3<t3_2, Composer, Integer, Unit>) (scope, composer, changed) -> lambda$800042507$lambda$18(scope, composer, changed));

    /**
     * Title slot for the layout sample in lambda$286536551; draws the text Screen Title.
     */
    public static Function2 lambda$_1672114227 = ComposableLambdaKt.composableLambdaInstance(-1672114227, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$_1672114227$lambda$19(composer, changed));

    /**
     * Main content handed to screenSurfaceWithState by lambda$1092652312.
     */
    public static Function2 lambda$1931597593 = ComposableLambdaKt.composableLambdaInstance(-1931597593, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$1931597593$lambda$20(composer, changed));

    /**
     * Main content handed to screenSurfaceWithLayout by lambda$989065931.
     */
    public static Function2 lambda$1554886364 = ComposableLambdaKt.composableLambdaInstance(1554886364, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$1554886364$lambda$21(composer, changed));

    /**
     * Sample that builds a MultiSelectionVariant top bar and passes it to screenSurfaceWithState.
     */
    public static Function2 lambda$1092652312 = ComposableLambdaKt.composableLambdaInstance(1092652312, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$1092652312$lambda$22(composer, changed));

    public static Function2 lambda$989065931 = ComposableLambdaKt.composableLambdaInstance(989065931, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$989065931$lambda$23(composer, changed));

    /**
     * Bottom slot for lambda$286536551: a PrimaryButton with a fixed label.
     */
    public static Function2 lambda$697966775 = ComposableLambdaKt.composableLambdaInstance(-697966775, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$697966775$lambda$24(composer, changed));

    public static Function2 lambda$454429912 = ComposableLambdaKt.composableLambdaInstance(-454429912, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$454429912$lambda$25(composer, changed));

    /**
     * Layout sample that fills the title, bottom and content slots and passes false as the sixth
     * argument.
     */
    public static Function2 lambda$286536551 = ComposableLambdaKt.composableLambdaInstance(-286536551, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$286536551$lambda$26(composer, changed));

    public static Function2 lambda$305872578 = ComposableLambdaKt.composableLambdaInstance(-305872578, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$305872578$lambda$27(composer, changed));

    /**
     * Title slot for lambda$1760487501, identical in output to lambda$_1672114227 but kept as its
     * own group with its own key.
     */
    public static Function2 lambda$823982695 = ComposableLambdaKt.composableLambdaInstance(-823982695, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$823982695$lambda$28(composer, changed));

    public static Function2 lambda$1306362654 = ComposableLambdaKt.composableLambdaInstance(1306362654, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$1306362654$lambda$29(composer, changed));

    /**
     * Layout sample with a title and content, no bottom slot, and true as the sixth argument.
     */
    public static Function2 lambda$1760487501 = ComposableLambdaKt.composableLambdaInstance(1760487501, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$1760487501$lambda$32(composer, changed));

    /**
     * Sample calling screenSurface with only a content slot, lambda$305872578.
     */
    public static Function2 lambda$137773419 = ComposableLambdaKt.composableLambdaInstance(137773419, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> lambda$137773419$lambda$33(composer, changed));

    /**
     * No-op handler stored through remember in lambda$1760487501; invoking it does nothing and
     * returns Unit.
     */
    public static final Unit lambda$1760487501$lambda$32$lambda$30() {
        return Unit.INSTANCE;
    }

    /**
     * No-op handler remembered by lambda$286536551 and passed as its first argument.
     */
    public static final Unit lambda$286536551$lambda$26$lambda$25() {
        return Unit.INSTANCE;
    }

    /**
     * No-op click handler remembered by lambda$697966775 for the PrimaryButton.
     */
    public static final Unit lambda$697966775$lambda$24$lambda$23() {
        return Unit.INSTANCE;
    }

    /**
     * No-op handler remembered by lambda$989065931.
     */
    public static final Unit lambda$989065931$lambda$23$lambda$22() {
        return Unit.INSTANCE;
    }

    /**
     * First of the two no-op handlers remembered by lambda$1092652312.
     */
    public static final Unit lambda$1092652312$lambda$22$lambda$21() {
        return Unit.INSTANCE;
    }

    /**
     * Second handler for lambda$1092652312; a separate method so it is stored in its own
     * remembered slot.
     */
    public static final Unit lambda$1092652312$lambda$22$lambda$21$1() {
        return Unit.INSTANCE;
    }

    public static Unit lambda$779340694$lambda$14(Composer composer, int i) {
        // The low two bits of the changed flags decide skipping: with i = 2, i & 3 is 2, so
        // shouldExecute is told nothing changed and may skip; with i = 3 the result is 3, so the
        // body runs. The low bit i & 1 goes along so shouldExecute can still force a run.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Start and end are each guarded by isTraceInProgress, so when no trace is recorded
            // neither call is made.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-779340694, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$-779340694.<anonymous> (ScreenSurface.kt:55)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        // When the body is skipped, the composer must still be moved past this group; returning
        // without skipToGroupEnd would leave the slot table out of step for whatever is composed
        // next.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$833599779$lambda$15(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-833599779, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$-833599779.<anonymous> (ScreenSurface.kt:90)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$1244499655$lambda$16(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1244499655, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$1244499655.<anonymous> (ScreenSurface.kt:126)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$1372203402$lambda$17(t3_2 Scaffold, Composer composer, int i) {
        // receiver lambdas use the 0x11 mask for their skip check
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            // With the 0x11 mask, i = 16 gives 16 and allows a skip, while i = 17 gives 17 and
            // forces the body to run.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1372203402, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$1372203402.<anonymous> (ScreenSurface.kt:170)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$1554886364$lambda$21(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1554886364, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$1554886364.<anonymous> (ScreenSurface.kt:237)");
            }
            // Passes 0 as the changed flags, so showPreviewScreenContent gets no change
            // information from this caller.
            ScreenSurfaceKt.showPreviewScreenContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$1760487501$lambda$32(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1760487501, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$1760487501.<anonymous> (ScreenSurface.kt:263)");
            }
            // On the first composition at this slot rememberedValue returns
            // Composer.Companion.getEmpty(); the handler is created then and stored, so later
            // recompositions read back the same Function0 and the callee receives an unchanged
            // argument.
            Object it$iv = composer.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Function0<Unit>) () -> lambda$1760487501$lambda$32$lambda$30();
                composer.updateRememberedValue(it$iv);
            }
            // Remembered handler first, then title lambda$823982695, true as the sixth argument
            // and content lambda$1306362654. The sibling fields are read when the body runs, after
            // class initialization, so their declaration order does not matter. The two trailing
            // ints are the changed and default flags and have to be revised together with any
            // change to which arguments are given.
            ScreenSurfaceKt.screenSurfaceWithLayout((Function0) it$iv, null, lambda$823982695, null, null, true, null, lambda$1306362654, composer, 12779910, 90);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$1931597593$lambda$20(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1931597593, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$-1931597593.<anonymous> (ScreenSurface.kt:254)");
            }
            // Same content call as lambda$1554886364, but inside its own group keyed -1931597593.
            ScreenSurfaceKt.showPreviewScreenContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$286536551$lambda$26(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-286536551, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$-286536551.<anonymous> (ScreenSurface.kt:217)");
            }
            // Remembers its own handler in this group's slot, so it stays separate from the
            // handlers of the other samples.
            Object it$iv = composer.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Function0<Unit>) () -> lambda$286536551$lambda$26$lambda$25();
                composer.updateRememberedValue(it$iv);
            }
            // Passes false, bottom slot lambda$697966775 and content lambda$454429912 where
            // lambda$1760487501 passes true and no bottom slot; its trailing flags differ because
            // a different set of arguments is given.
            ScreenSurfaceKt.screenSurfaceWithLayout((Function0) it$iv, null, lambda$_1672114227, null, null, false, lambda$697966775, lambda$454429912, composer, 14156166, 58);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$305872578$lambda$27(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-305872578, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$-305872578.<anonymous> (ScreenSurface.kt:278)");
            }
            // Content for the screenSurface sample in lambda$137773419.
            ScreenSurfaceKt.showPreviewScreenContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$454429912$lambda$25(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-454429912, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$-454429912.<anonymous> (ScreenSurface.kt:224)");
            }
            // Main content of the layout sample in lambda$286536551.
            ScreenSurfaceKt.showPreviewScreenContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$697966775$lambda$24(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-697966775, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$-697966775.<anonymous> (ScreenSurface.kt:221)");
            }
            Object it$iv = composer.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Function0<Unit>) () -> lambda$697966775$lambda$24$lambda$23();
                composer.updateRememberedValue(it$iv);
            }
            // A literal label and the remembered handler; the remaining arguments are left to the
            // button's defaults as signaled by the trailing flags 54 and 60.
            ButtonKt.PrimaryButton("Bottom Screen Content", (Function0) it$iv, null, false, false, null, composer, 54, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$800042507$lambda$18(t3_2 Scaffold, Composer composer, int i) {
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace key 800042507 matches this field's composableLambdaInstance key; the t3_2
                // argument is again unused.
                ComposerKt.traceEventStart(800042507, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$800042507.<anonymous> (ScreenSurface.kt:171)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$823982695$lambda$28(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-823982695, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$-823982695.<anonymous> (ScreenSurface.kt:264)");
            }
            // Only the string is set; every other argument is a zero or null placeholder, and the
            // last of the three trailing ints tells Text which of them to replace with its
            // defaults.
            ComposeBridge.Text("Screen Title", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$989065931$lambda$23(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(989065931, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$989065931.<anonymous> (ScreenSurface.kt:233)");
            }
            Object it$iv = composer.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Function0<Unit>) () -> lambda$989065931$lambda$23$lambda$22();
                composer.updateRememberedValue(it$iv);
            }
            // The fifth argument comes from fu0.a_2.a() and is evaluated on every run of this
            // body, unlike the handler, which is remembered.
            ScreenSurfaceKt.screenSurfaceWithLayout((Function0) it$iv, null, null, null, fu0.a_2.a(), false, null, lambda$1554886364, composer, 12607494, 110);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$_1672114227$lambda$19(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1672114227, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$-1672114227.<anonymous> (ScreenSurface.kt:218)");
            }
            // Same Text call as lambda$823982695; the two groups share output but not keys.
            ComposeBridge.Text("Screen Title", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$1092652312$lambda$22(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1092652312, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$1092652312.<anonymous> (ScreenSurface.kt:246)");
            }
            // Two remembered values are read one after another from consecutive slots; their order
            // must stay the same across compositions, and inserting another remember between them
            // would shift which slot each read returns.
            Object it$iv = composer.rememberedValue();
            // Holds Composer.Companion once so both emptiness checks below compare against the
            // same sentinel.
            Composer.Companion companion = Composer.Companion;
            if (it$iv == companion.getEmpty()) {
                it$iv = (Function0<Unit>) () -> lambda$1092652312$lambda$22$lambda$21();
                composer.updateRememberedValue(it$iv);
            }
            Function0 firstAction = (Function0) it$iv;
            Object secondRemembered = composer.rememberedValue();
            if (secondRemembered == companion.getEmpty()) {
                secondRemembered = (Function0<Unit>) () -> lambda$1092652312$lambda$22$lambda$21$1();
                composer.updateRememberedValue(secondRemembered);
            }
            Function0 secondAction = (Function0) secondRemembered;
            // A new MultiSelectionVariant is built on every run from 3 and both handlers; because
            // the handlers are remembered, the functions inside it are the same objects each time.
            ScreenSurfaceKt.screenSurfaceWithState(null, null, new TopBarMenuVariant.MultiSelectionVariant(3, firstAction, secondAction), false, null, lambda$1931597593, composer, 0x30000, 27);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$1306362654$lambda$29(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1306362654, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$1306362654.<anonymous> (ScreenSurface.kt:268)");
            }
            // Content slot for lambda$1760487501; emits the same content as the other samples
            // under its own key.
            ScreenSurfaceKt.showPreviewScreenContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    public static Unit lambda$137773419$lambda$33(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(137773419, i, -1, "com.quanorix.core.compose.android.design.shared.screen.ComposableSingletons$ScreenSurfaceKt.lambda$137773419.<anonymous> (ScreenSurface.kt:277)");
            }
            // Leaves the first three parameters to their defaults and fills only the content slot,
            // with 3072 and 7 as the trailing changed and default flags.
            ScreenSurfaceKt.screenSurface(null, false, null, lambda$305872578, composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * Returns the static field itself, so callers through the singleton and direct field readers
     * share one lambda.
     */
    public final Function2 getLambda$779340694() {
        return lambda$779340694;
    }

    public final Function2 getLambda$833599779() {
        return lambda$833599779;
    }

    public final Function2 getLambda$1244499655() {
        return lambda$1244499655;
    }

    /**
     * Returns the three-argument lambda whose body takes a t3_2 value and emits nothing.
     */
    public final Function3 getLambda$1372203402() {
        return lambda$1372203402;
    }

    public final Function3 getLambda$800042507() {
        return lambda$800042507;
    }
}
