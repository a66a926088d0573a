/*
 * Sample renderings of the connection-details screen: each static lambda field wraps a body method
 * that calls ReviewConnectionDetailsScreenKt.showConnectionDetailsScreen with fixed text, flags
 * and validity, plus three do-nothing callbacks. The title lambda renders one string resource and
 * is read through INSTANCE.getTitleComposable(). Every body first asks the composer whether it
 * must run, then reads remembered slots in a fixed order before the screen call, so that order has
 * to stay the same from pass to pass.
 */
package lormelor.enrollment.view;

import app.compose.ComposeBridge;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import u20.Strings;

import kotlin.jvm.functions.Function0;

/**
 * Fixed sample renderings of the connection-details screen, plus its title. Each field is built
 * once, when the class loads, from a fixed key, false and a lambda.
 */
public final class ReviewConnectionDetailsComposables {
    /**
     * Shared instance, needed because getTitleComposable is the only instance method; all other
     * members are static.
     */
    public static final ReviewConnectionDetailsComposables INSTANCE = new ReviewConnectionDetailsComposables();

    /**
     * Title only: the style argument is passed as null.
     */
    public static kotlin.jvm.functions.Function2 TitleComposable = ComposableLambdaKt.composableLambdaInstance(-1118108244, false, (kotlin.jvm.functions.Function2) (composer, changed) -> TitleComposable$lambda$0((Composer) composer, (Integer) changed));

    /**
     * The four variants differ only in the data passed to showConnectionDetailsScreen. Connecting
     * uses the sample names, both booleans false and a null validity. Essential adds a validity of
     * 1. Callback passes empty strings with the first boolean true. Highlighted sets the second
     * boolean true.
     */
    public static kotlin.jvm.functions.Function2 ConnectingItemComposable = ComposableLambdaKt.composableLambdaInstance(-1396193766, false, (kotlin.jvm.functions.Function2) (composer, changed) -> ConnectingItemComposable$lambda$4((Composer) composer, (Integer) changed));

    /**
     * The key passed to composableLambdaInstance, -36097902, is the same number its body passes to
     * traceEventStart; the other fields follow the same pairing.
     */
    public static kotlin.jvm.functions.Function2 EssentialItemComposable = ComposableLambdaKt.composableLambdaInstance(-36097902, false, (kotlin.jvm.functions.Function2) (composer, changed) -> EssentialItemComposable$lambda$7((Composer) composer, (Integer) changed));

    /**
     * Wraps CallbackItemComposable$lambda$10; its key -925607994 matches that body's trace key.
     */
    public static kotlin.jvm.functions.Function2 CallbackItemComposable = ComposableLambdaKt.composableLambdaInstance(-925607994, false, (kotlin.jvm.functions.Function2) (composer, changed) -> CallbackItemComposable$lambda$10((Composer) composer, (Integer) changed));

    /**
     * Wraps HighlightedItemComposable$lambda$14; its key -932928214 matches that body's trace key.
     */
    public static kotlin.jvm.functions.Function2 HighlightedItemComposable = ComposableLambdaKt.composableLambdaInstance(-932928214, false, (kotlin.jvm.functions.Function2) (composer, changed) -> HighlightedItemComposable$lambda$14((Composer) composer, (Integer) changed));

    /**
     * Body of EssentialItemComposable. It runs unless changed & 3 equals 2 with bit 0 clear:
     * changed 2 skips, while changed 3 or 4 runs.
     */
    public static final kotlin.Unit EssentialItemComposable$lambda$7(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing brackets the body only while a trace is recording; the start and end
                // calls are paired on the same condition.
                ComposerKt.traceEventStart(-36097902, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ReviewConnectionDetailsScreenKt.lambda$-36097902.<anonymous> (ReviewConnectionDetailsScreen.kt:162)");
            }
            // Boxed Long because this parameter also accepts null, which the other variants pass.
            Long validity = 1L;
            // Each rememberedValue call reads the next slot in this group, so the three reads map
            // by position to the first, second and third callbacks. Swapping the order would hand
            // a cached lambda to the wrong parameter on the next pass.
            Object cachedFirst = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // These callbacks do nothing. They are cached only on the r_2.a.a() marker, with no
            // key, so each is created once and reused while its slot lives.
            if (cachedFirst == companion.getEmpty()) {
                cachedFirst = (Function0) () -> EssentialItemComposable$lambda$7$lambda$2$lambda$1();
                composer.updateRememberedValue(cachedFirst);
            }
            // The cast holds because the slot only ever receives the Function0 stored just above
            // it.
            Function0 firstCallback = (Function0) cachedFirst;
            Object cachedSecond = composer.rememberedValue();
            if (cachedSecond == companion.getEmpty()) {
                cachedSecond = (Function0) () -> EssentialItemComposable$lambda$7$lambda$5$lambda$4();
                composer.updateRememberedValue(cachedSecond);
            }
            Function0 secondCallback = (Function0) cachedSecond;
            // The third callback is not put in a local; it is cast inline at the screen call
            // below.
            Object cachedThird = composer.rememberedValue();
            if (cachedThird == companion.getEmpty()) {
                cachedThird = (Function0) () -> EssentialItemComposable$lambda$7$lambda$6$lambda$6();
                composer.updateRememberedValue(cachedThird);
            }
            // The trailing int arguments are the same in every variant; only the data arguments
            // change.
            ReviewConnectionDetailsScreenKt.showConnectionDetailsScreen("Acme", "Acme Console Basic", "Google Pixel 8", false, false, validity, firstCallback, secondCallback, (Function0) cachedThird, null, composer, 115043766, 512);
            // Closes the trace event opened at the top of the body, under the same condition.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the group keeps what it emitted on the last run, including the three
            // cached callbacks.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * No-op handler for a sample callback; it just returns the unit value.
     */
    public static final kotlin.Unit EssentialItemComposable$lambda$7$lambda$2$lambda$1() {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Second no-op callback for the Essential variant; it has no effect beyond returning the unit
     * value.
     */
    public static final kotlin.Unit EssentialItemComposable$lambda$7$lambda$5$lambda$4() {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Third no-op callback for the Essential variant.
     */
    public static final kotlin.Unit EssentialItemComposable$lambda$7$lambda$6$lambda$6() {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Shows review_connection_details_title with the style argument left null.
     */
    public static final kotlin.Unit TitleComposable$lambda$0(Composer composer, int changed) {
        // Same skip rule as the item bodies: changed & 3 equal to 2 with bit 0 clear skips the
        // text.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1118108244, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ReviewConnectionDetailsScreenKt.lambda$-1118108244.<anonymous> (ReviewConnectionDetailsScreen.kt:85)");
            }
            // Mask 262142 equals 131070 plus 131072, which sets bit 17; counting from zero,
            // position 17 holds the null style argument.
            ComposeBridge.Text(StringResources_androidKt.stringResource(Strings.review_connection_details_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Returns whatever TitleComposable currently holds.
     */
    public final kotlin.jvm.functions.Function2 getTitleComposable() {
        // Reads the static field at call time. The field is not final, so a reassignment shows up
        // in later calls.
        return TitleComposable;
    }

    /**
     * Body of HighlightedItemComposable. It has the same structure as the Essential body but
     * passes no validity, so it needs no Long local.
     */
    public static final kotlin.Unit HighlightedItemComposable$lambda$14(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-932928214, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ReviewConnectionDetailsScreenKt.lambda$-932928214.<anonymous> (ReviewConnectionDetailsScreen.kt:198)");
            }
            // The three slot reads follow the same positional order as in the other bodies.
            Object cachedFirst = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (cachedFirst == companion.getEmpty()) {
                cachedFirst = (Function0) () -> HighlightedItemComposable$lambda$14$lambda$13$lambda$9$lambda$8();
                composer.updateRememberedValue(cachedFirst);
            }
            Function0 firstCallback = (Function0) cachedFirst;
            Object cachedSecond = composer.rememberedValue();
            if (cachedSecond == companion.getEmpty()) {
                cachedSecond = (Function0) () -> HighlightedItemComposable$lambda$14$lambda$13$lambda$12$lambda$11();
                composer.updateRememberedValue(cachedSecond);
            }
            Function0 secondCallback = (Function0) cachedSecond;
            Object cachedThird = composer.rememberedValue();
            if (cachedThird == companion.getEmpty()) {
                cachedThird = (Function0) () -> HighlightedItemComposable$lambda$14$lambda$13$lambda$13$lambda$13();
                composer.updateRememberedValue(cachedThird);
            }
            // Only the second boolean differs from the Connecting call; the names, the null
            // validity and the masks are the same.
            ReviewConnectionDetailsScreenKt.showConnectionDetailsScreen("Acme", "Acme Console Basic", "Google Pixel 8", false, true, null, firstCallback, secondCallback, (Function0) cachedThird, null, composer, 115043766, 512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Body of CallbackItemComposable. It follows the same skip rule and the same three-slot
     * remember order as the other variants.
     */
    public static final kotlin.Unit CallbackItemComposable$lambda$10(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-925607994, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ReviewConnectionDetailsScreenKt.lambda$-925607994.<anonymous> (ReviewConnectionDetailsScreen.kt:180)");
            }
            // A slot is filled only when it holds the empty marker, so the lambda created on the
            // first pass is the one passed on every later run.
            Object cachedFirst = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (cachedFirst == companion.getEmpty()) {
                cachedFirst = (Function0) () -> CallbackItemComposable$lambda$10$lambda$9$lambda$8();
                composer.updateRememberedValue(cachedFirst);
            }
            Function0 firstCallback = (Function0) cachedFirst;
            Object cachedSecond = composer.rememberedValue();
            if (cachedSecond == companion.getEmpty()) {
                cachedSecond = (Function0) () -> CallbackItemComposable$lambda$10$lambda$12$lambda$11();
                composer.updateRememberedValue(cachedSecond);
            }
            Function0 secondCallback = (Function0) cachedSecond;
            Object cachedThird = composer.rememberedValue();
            if (cachedThird == companion.getEmpty()) {
                cachedThird = (Function0) () -> CallbackItemComposable$lambda$10$lambda$13$lambda$13();
                composer.updateRememberedValue(cachedThird);
            }
            // Empty strings show the screen with the first boolean set and no names to display.
            ReviewConnectionDetailsScreenKt.showConnectionDetailsScreen("", "", "", true, false, null, firstCallback, secondCallback, (Function0) cachedThird, null, composer, 115043766, 512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Body of ConnectingItemComposable, the baseline variant that the other three alter by one or
     * two data arguments.
     */
    public static final kotlin.Unit ConnectingItemComposable$lambda$4(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1396193766, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ReviewConnectionDetailsScreenKt.lambda$-1396193766.<anonymous> (ReviewConnectionDetailsScreen.kt:144)");
            }
            // Cached the same way as the other variants: one slot per callback, read in order.
            Object cachedFirst = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (cachedFirst == companion.getEmpty()) {
                cachedFirst = (Function0) () -> ConnectingItemComposable$lambda$4$lambda$1$lambda$0();
                composer.updateRememberedValue(cachedFirst);
            }
            Function0 firstCallback = (Function0) cachedFirst;
            Object cachedSecond = composer.rememberedValue();
            if (cachedSecond == companion.getEmpty()) {
                cachedSecond = (Function0) () -> ConnectingItemComposable$lambda$4$lambda$3$lambda$2();
                composer.updateRememberedValue(cachedSecond);
            }
            Function0 secondCallback = (Function0) cachedSecond;
            Object cachedThird = composer.rememberedValue();
            if (cachedThird == companion.getEmpty()) {
                cachedThird = (Function0) () -> ConnectingItemComposable$lambda$4$lambda$6$lambda$5();
                composer.updateRememberedValue(cachedThird);
            }
            // Both booleans are false and validity is null; the sample strings match Essential and
            // Highlighted.
            ReviewConnectionDetailsScreenKt.showConnectionDetailsScreen("Acme", "Acme Console Basic", "Google Pixel 8", false, false, null, firstCallback, secondCallback, (Function0) cachedThird, null, composer, 115043766, 512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * No-op first callback for the Connecting variant.
     */
    public static final kotlin.Unit ConnectingItemComposable$lambda$4$lambda$1$lambda$0() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit ConnectingItemComposable$lambda$4$lambda$3$lambda$2() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit ConnectingItemComposable$lambda$4$lambda$6$lambda$5() {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * No-op second callback for the Callback variant.
     */
    public static final kotlin.Unit CallbackItemComposable$lambda$10$lambda$12$lambda$11() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit CallbackItemComposable$lambda$10$lambda$13$lambda$13() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit HighlightedItemComposable$lambda$14$lambda$13$lambda$12$lambda$11() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit HighlightedItemComposable$lambda$14$lambda$13$lambda$13$lambda$13() {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * No-op first callback for the Highlighted variant; every handler here just returns the unit
     * value.
     */
    public static final kotlin.Unit HighlightedItemComposable$lambda$14$lambda$13$lambda$9$lambda$8() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit CallbackItemComposable$lambda$10$lambda$9$lambda$8() {
        return kotlin.Unit.INSTANCE;
    }
}
