/*
 * Holds the anti-phishing help page and a method that asks ActivityLauncher to start the app with
 * the Chrome package name. The nested Companion holds no state.
 */
package app.antiphishing;

import com.quanorix.commontools.common.HelpPage;

import app.internal.ConstructorMarker;

import app.overlay.ActivityLauncher;

public abstract class AntiPhishing {
    public static final Companion COMPANION = new Companion(null);
    public static final HelpPage antiphishingPage = new HelpPage("antiphishing.htm");

    public final void openChrome() {
        ActivityLauncher.launchApp("com.android.chrome");
    }

    public static final class Companion {
        /**
         * Only delegates to the no-argument constructor.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }
}
