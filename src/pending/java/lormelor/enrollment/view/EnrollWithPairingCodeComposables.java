package lormelor.enrollment.view;

import a4.m_2;

import n3.z5_2;

import n5.f_2;

import q3.r_2;
import q3.t_2;

import resources.ResourceStrings;

public final class EnrollWithPairingCodeComposables {
    public static final EnrollWithPairingCodeComposables INSTANCE = new EnrollWithPairingCodeComposables();

    /**
     * This key matches the one passed to t_2.m in renderContent. Change both together.
     */
    public static kotlin.jvm.functions.Function2 contentLambda = m_2.b(-1835532915, false, (kotlin.jvm.functions.Function2) (composer, changed) -> renderContent((r_2) composer, (Integer) changed));

    public static kotlin.Unit renderContent(r_2 content, int changed) {
        if (content.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-1835532915, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrollWithPairingCodeScreenKt.lambda$-1835532915.<anonymous> (EnrollWithPairingCodeScreen.kt:71)");
            }
            // 262142 sets bits 1–17, one for each placeholder argument after the supplied text.
            z5_2.h(f_2.b(ResourceStrings.pairingCodeText, content, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, content, 0, 0, 262142);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            content.N();
        }
        return kotlin.Unit.INSTANCE;
    }

    public final kotlin.jvm.functions.Function2 getContentLambda() {
        return contentLambda;
    }
}
