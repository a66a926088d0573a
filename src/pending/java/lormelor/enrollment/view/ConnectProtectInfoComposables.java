package lormelor.enrollment.view;

import a4.m_2;

import n3.z5_2;

import n5.f_2;

import q3.r_2;
import q3.t_2;

import resources.ResourceStrings;

public final class ConnectProtectInfoComposables {
    public static final ConnectProtectInfoComposables INSTANCE = new ConnectProtectInfoComposables();

    /**
     * The key given to m_2.b matches the one passed to t_2.m in the matching render method. Keep
     * the two in step when changing either.
     */
    public static kotlin.jvm.functions.Function2 screenContentLambda = m_2.b(153083135, false, (kotlin.jvm.functions.Function2) (composer, changed) -> renderScreenContent((r_2) composer, (Integer) changed));

    public static kotlin.jvm.functions.Function2 alternateContentLambda = m_2.b(1521550592, false, (kotlin.jvm.functions.Function2) (composer, changed) -> renderAlternateContent((r_2) composer, (Integer) changed));

    public static kotlin.Unit renderAlternateContent(r_2 alternateContent, int changed) {
        // The body is skipped only when the low two bits of changed are exactly 2. For example,
        // changed 2 goes to N(), while 0 or 3 draws the content.
        if (alternateContent.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(1521550592, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ConnectToEsetProtectInfoScreenKt.lambda$1521550592.<anonymous> (ConnectToEsetProtectInfoScreen.kt:133)");
            }
            // 31 is binary 11111, five set bits matching the five null arguments before it.
            ConnectProtectInfoScreenKt.ConnectProtectInfoScreen(null, null, null, null, null, alternateContent, 0, 31);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            alternateContent.N();
        }
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit renderScreenContent(r_2 screenContent, int changed) {
        if (screenContent.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(153083135, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ConnectToEsetProtectInfoScreenKt.lambda$153083135.<anonymous> (ConnectToEsetProtectInfoScreen.kt:79)");
            }
            // 262142 is 2^18 − 2, with bits 1–17 set for the seventeen placeholder arguments after
            // the text. Bit 0 stays clear because the text is supplied.
            z5_2.h(f_2.b(ResourceStrings.connectInfoText, screenContent, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, screenContent, 0, 0, 262142);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            screenContent.N();
        }
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getScreenContentLambda() {
        return screenContentLambda;
    }
}
