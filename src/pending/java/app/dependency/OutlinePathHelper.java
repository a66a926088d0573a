/*
 * Copies a LayerPath into a platform Outline and accepts only paths that are IntentResolver
 * instances; any other path type is reported through Failures.fail and leaves the outline
 * unchanged.
 */
package app.dependency;

import android.graphics.Outline;

import app.checks.Failures;

import uigraphics.IntentResolver;
import uigraphics.LayerPath;

public final class OutlinePathHelper {

    public static final OutlinePathHelper INSTANCE = new OutlinePathHelper();

    public final void setOutlinePath(Outline outline, LayerPath path) {
        if (!(path instanceof IntentResolver)) {
            Failures.fail("Unable to obtain android.graphics.Path");
            return;
        }
        outline.setPath(((IntentResolver) path).toPlatformPath());
    }
}
