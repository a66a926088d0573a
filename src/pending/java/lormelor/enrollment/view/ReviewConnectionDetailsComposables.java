package lormelor.enrollment.view;

import a4.m_2;

import n3.z5_2;

import n5.f_2;

import q3.r_2;
import q3.t_2;

import u20.Strings;

import kotlin.jvm.functions.Function0;

/**
 * Fixed sample renderings of the connection-details screen, plus its title. Each field is built
 * once, when the class loads, from a fixed key, false and a lambda.
 */
public final class ReviewConnectionDetailsComposables {
    public static final ReviewConnectionDetailsComposables INSTANCE = new ReviewConnectionDetailsComposables();

    /**
     * Title only: the style argument is passed as null.
     */
    public static kotlin.jvm.functions.Function2 TitleComposable = m_2.b(-1118108244, false, (kotlin.jvm.functions.Function2) (composer, changed) -> TitleComposable$lambda$0((r_2) composer, (Integer) changed));

    /**
     * The four variants differ only in the data passed to showConnectionDetailsScreen. Connecting
     * uses the sample names, both booleans false and a null validity. Essential adds a validity of
     * 1. Callback passes empty strings with the first boolean true. Highlighted sets the second
     * boolean true.
     */
    public static kotlin.jvm.functions.Function2 ConnectingItemComposable = m_2.b(-1396193766, false, (kotlin.jvm.functions.Function2) (composer, changed) -> ConnectingItemComposable$lambda$4((r_2) composer, (Integer) changed));

    public static kotlin.jvm.functions.Function2 EssentialItemComposable = m_2.b(-36097902, false, (kotlin.jvm.functions.Function2) (composer, changed) -> EssentialItemComposable$lambda$7((r_2) composer, (Integer) changed));

    public static kotlin.jvm.functions.Function2 CallbackItemComposable = m_2.b(-925607994, false, (kotlin.jvm.functions.Function2) (composer, changed) -> CallbackItemComposable$lambda$10((r_2) composer, (Integer) changed));

    public static kotlin.jvm.functions.Function2 HighlightedItemComposable = m_2.b(-932928214, false, (kotlin.jvm.functions.Function2) (composer, changed) -> HighlightedItemComposable$lambda$14((r_2) composer, (Integer) changed));

    public static final kotlin.Unit EssentialItemComposable$lambda$7(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-36097902, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ReviewConnectionDetailsScreenKt.lambda$-36097902.<anonymous> (ReviewConnectionDetailsScreen.kt:162)");
            }
            // Boxed Long because this parameter also accepts null, which the other variants pass.
            Long validity = 1L;
            Object cachedFirst = composer.C();
            r_2.a_2 companion = r_2.a;
            // These callbacks do nothing. They are cached only on the r_2.a.a() marker, with no
            // key, so each is created once and reused while its slot lives.
            if (cachedFirst == companion.a()) {
                cachedFirst = (Function0) () -> EssentialItemComposable$lambda$7$lambda$2$lambda$1();
                composer.u(cachedFirst);
            }
            Function0 firstCallback = (Function0) cachedFirst;
            Object cachedSecond = composer.C();
            if (cachedSecond == companion.a()) {
                cachedSecond = (Function0) () -> EssentialItemComposable$lambda$7$lambda$5$lambda$4();
                composer.u(cachedSecond);
            }
            Function0 secondCallback = (Function0) cachedSecond;
            Object cachedThird = composer.C();
            if (cachedThird == companion.a()) {
                cachedThird = (Function0) () -> EssentialItemComposable$lambda$7$lambda$6$lambda$6();
                composer.u(cachedThird);
            }
            // The trailing int arguments are the same in every variant; only the data arguments
            // change.
            ReviewConnectionDetailsScreenKt.showConnectionDetailsScreen("Acme", "Acme Console Basic", "Google Pixel 8", false, false, validity, firstCallback, secondCallback, (Function0) cachedThird, null, composer, 115043766, 512);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * No-op handler for a sample callback; it just returns the unit value.
     */
    public static final kotlin.Unit EssentialItemComposable$lambda$7$lambda$2$lambda$1() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit EssentialItemComposable$lambda$7$lambda$5$lambda$4() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit EssentialItemComposable$lambda$7$lambda$6$lambda$6() {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Shows review_connection_details_title with the style argument left null.
     */
    public static final kotlin.Unit TitleComposable$lambda$0(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-1118108244, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ReviewConnectionDetailsScreenKt.lambda$-1118108244.<anonymous> (ReviewConnectionDetailsScreen.kt:85)");
            }
            z5_2.h(f_2.b(Strings.review_connection_details_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 262142);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Returns whatever TitleComposable currently holds.
     */
    public final kotlin.jvm.functions.Function2 getTitleComposable() {
        return TitleComposable;
    }

    public static final kotlin.Unit HighlightedItemComposable$lambda$14(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-932928214, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ReviewConnectionDetailsScreenKt.lambda$-932928214.<anonymous> (ReviewConnectionDetailsScreen.kt:198)");
            }
            Object cachedFirst = composer.C();
            r_2.a_2 companion = r_2.a;
            if (cachedFirst == companion.a()) {
                cachedFirst = (Function0) () -> HighlightedItemComposable$lambda$14$lambda$13$lambda$9$lambda$8();
                composer.u(cachedFirst);
            }
            Function0 firstCallback = (Function0) cachedFirst;
            Object cachedSecond = composer.C();
            if (cachedSecond == companion.a()) {
                cachedSecond = (Function0) () -> HighlightedItemComposable$lambda$14$lambda$13$lambda$12$lambda$11();
                composer.u(cachedSecond);
            }
            Function0 secondCallback = (Function0) cachedSecond;
            Object cachedThird = composer.C();
            if (cachedThird == companion.a()) {
                cachedThird = (Function0) () -> HighlightedItemComposable$lambda$14$lambda$13$lambda$13$lambda$13();
                composer.u(cachedThird);
            }
            ReviewConnectionDetailsScreenKt.showConnectionDetailsScreen("Acme", "Acme Console Basic", "Google Pixel 8", false, true, null, firstCallback, secondCallback, (Function0) cachedThird, null, composer, 115043766, 512);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit CallbackItemComposable$lambda$10(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-925607994, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ReviewConnectionDetailsScreenKt.lambda$-925607994.<anonymous> (ReviewConnectionDetailsScreen.kt:180)");
            }
            Object cachedFirst = composer.C();
            r_2.a_2 companion = r_2.a;
            if (cachedFirst == companion.a()) {
                cachedFirst = (Function0) () -> CallbackItemComposable$lambda$10$lambda$9$lambda$8();
                composer.u(cachedFirst);
            }
            Function0 firstCallback = (Function0) cachedFirst;
            Object cachedSecond = composer.C();
            if (cachedSecond == companion.a()) {
                cachedSecond = (Function0) () -> CallbackItemComposable$lambda$10$lambda$12$lambda$11();
                composer.u(cachedSecond);
            }
            Function0 secondCallback = (Function0) cachedSecond;
            Object cachedThird = composer.C();
            if (cachedThird == companion.a()) {
                cachedThird = (Function0) () -> CallbackItemComposable$lambda$10$lambda$13$lambda$13();
                composer.u(cachedThird);
            }
            // Empty strings show the screen with the first boolean set and no names to display.
            ReviewConnectionDetailsScreenKt.showConnectionDetailsScreen("", "", "", true, false, null, firstCallback, secondCallback, (Function0) cachedThird, null, composer, 115043766, 512);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit ConnectingItemComposable$lambda$4(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-1396193766, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ReviewConnectionDetailsScreenKt.lambda$-1396193766.<anonymous> (ReviewConnectionDetailsScreen.kt:144)");
            }
            Object cachedFirst = composer.C();
            r_2.a_2 companion = r_2.a;
            if (cachedFirst == companion.a()) {
                cachedFirst = (Function0) () -> ConnectingItemComposable$lambda$4$lambda$1$lambda$0();
                composer.u(cachedFirst);
            }
            Function0 firstCallback = (Function0) cachedFirst;
            Object cachedSecond = composer.C();
            if (cachedSecond == companion.a()) {
                cachedSecond = (Function0) () -> ConnectingItemComposable$lambda$4$lambda$3$lambda$2();
                composer.u(cachedSecond);
            }
            Function0 secondCallback = (Function0) cachedSecond;
            Object cachedThird = composer.C();
            if (cachedThird == companion.a()) {
                cachedThird = (Function0) () -> ConnectingItemComposable$lambda$4$lambda$6$lambda$5();
                composer.u(cachedThird);
            }
            ReviewConnectionDetailsScreenKt.showConnectionDetailsScreen("Acme", "Acme Console Basic", "Google Pixel 8", false, false, null, firstCallback, secondCallback, (Function0) cachedThird, null, composer, 115043766, 512);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit ConnectingItemComposable$lambda$4$lambda$1$lambda$0() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit ConnectingItemComposable$lambda$4$lambda$3$lambda$2() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit ConnectingItemComposable$lambda$4$lambda$6$lambda$5() {
        return kotlin.Unit.INSTANCE;
    }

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

    public static final kotlin.Unit HighlightedItemComposable$lambda$14$lambda$13$lambda$9$lambda$8() {
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit CallbackItemComposable$lambda$10$lambda$9$lambda$8() {
        return kotlin.Unit.INSTANCE;
    }
}
