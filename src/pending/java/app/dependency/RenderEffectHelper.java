/*
 * Sets a RenderNode's render effect to null, whatever RenderEffectSpec is passed in.
 */
package app.dependency;

import android.graphics.RenderNode;

import uigraphics.RenderEffectSpec;

public final class RenderEffectHelper {

    public static final RenderEffectHelper INSTANCE = new RenderEffectHelper();

    public final void clearRenderEffect(RenderNode renderNode, RenderEffectSpec renderEffect) {
        renderNode.setRenderEffect(null);
    }
}
