/*
 * Wraps an Android RenderNode as a drawable layer. Each setter stores a property in a field and
 * pushes it to the node, record() replays a drawing block into the node's display list, and draw()
 * paints that list onto a canvas. Blend mode and color filter live on a Paint created on first
 * use. Any change to them, or to the compositing strategy, runs updateCompositing, which decides
 * whether the node gets its own compositing layer. Clip and outline settings meet in
 * updateClipState, which turns on at most one of bounds clipping or outline clipping. Call
 * setPosition before record, because record draws with the size setPosition last stored.
 */
package app.dependency;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;

import kotlin.jvm.functions.Function1;

import drawscope.DrawContext;
import drawscope.DrawScopeImpl;

import geometry.Offset;
import geometry.Size;

import kotlin.jvm.internal.DefaultConstructorMarker;

import uigraphics.BlendModeConversions;
import uigraphics.BlendModeValue;
import uigraphics.CanvasConversions;
import uigraphics.CanvasWrapper;
import uigraphics.ColorConversions;
import uigraphics.ColorFilterConversions;
import uigraphics.ColorValue;
import uigraphics.DrawingCanvas;
import uigraphics.EntryPoint2;
import uigraphics.RenderEffectSpec;
import uigraphics.TypefaceRequest;

import unit.Density;
import unit.IntSizes;
import unit.LayoutDirection;

public final class GraphicsLayer implements GraphicsLayerApi {
    public final long layerId;
    public final TypefaceRequest drawContext;
    public final DrawScopeImpl drawParams;
    /**
     * Stays null until a blend mode or color filter is set, so compositing applied before then,
     * including in the constructor, passes a null paint to the node.
     */
    public Paint paint;
    /**
     * Allocated on the first getMatrix call and reused by every later call.
     */
    public Matrix matrix;
    public final RenderNode renderNode;
    /**
     * True after setOutline receives a non-null outline; together with clip it chooses outline
     * clipping over bounds clipping.
     */
    public boolean hasOutline;
    public EntryPoint2 colorFilter;
    public boolean clip;
    /**
     * clipToBounds and clipToOutline hold the values last pushed to the node, so updateClipState
     * calls the node only when one of them changes.
     */
    public boolean clipToBounds;
    public boolean clipToOutline;
    public float translationX;
    public float translationY;
    public float elevation;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    /**
     * Starts true and is cleared only by a record() that finishes normally or by setDirty(false).
     */
    public boolean dirty = true;
    /**
     * Stays empty until setPosition runs; record() hands this value to the DrawContext as the
     * drawing size.
     */
    public long size = Size.Companion.getEmpty();
    public float alpha = 1.0f;
    public int blendMode = BlendModeValue.Companion.getDefault();
    /**
     * Packed offset that stays unspecified until setPivotOffset runs; the node keeps its default
     * pivot until then.
     */
    public long pivot = Offset.Companion.getUnspecified();
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public long ambientShadowColor = ColorValue.Companion.getDefault();
    public long spotShadowColor = ColorValue.Companion.getDefault();
    public float cameraDistance = 8.0f;
    /**
     * Set in the constructor to the tracker's idle value; setCompositingStrategy changes it and
     * reapplies compositing.
     */
    public int compositingStrategy;

    /**
     * Bit 2 of defaults swaps in a new TypefaceRequest and bit 4 a new DrawScopeImpl, and other
     * bits are ignored; for example defaults = 6 replaces both arguments, and defaults = 0 keeps
     * both.
     */
    public GraphicsLayer(long layerId, TypefaceRequest drawContext, DrawScopeImpl drawParams, int defaults, DefaultConstructorMarker marker) {
        this(layerId, (defaults & 2) != 0 ? new TypefaceRequest() : drawContext, (defaults & 4) != 0 ? new DrawScopeImpl() : drawParams);
    }

    public GraphicsLayer(long layerId, TypefaceRequest drawContext, DrawScopeImpl drawParams) {
        this.layerId = layerId;
        this.drawContext = drawContext;
        this.drawParams = drawParams;
        // Bounds clipping starts off so the node agrees with clipToBounds and clipToOutline being
        // false; the idle strategy is then applied while paint is still null.
        RenderNode node = new RenderNode("graphicsLayer");
        node.setClipToBounds(false);
        this.renderNode = node;
        int strategy = TrackingStates.tracker.getIdle();
        applyCompositingStrategy(node, strategy);
        this.compositingStrategy = strategy;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void draw(DrawingCanvas canvas) {
        // Draws the node's current display list, so new drawing content appears only after another
        // record(), while property setters take effect without one.
        CanvasConversions.toNativeCanvas(canvas).drawRenderNode(this.renderNode);
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isClip() {
        return this.clip;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setClip(boolean clip) {
        this.clip = clip;
        updateClipState();
    }

    @Override // app.dependency.GraphicsLayerApi
    public void discardDisplayList() {
        this.renderNode.discardDisplayList();
    }

    @Override // app.dependency.GraphicsLayerApi
    public boolean hasDisplayList() {
        return this.renderNode.hasDisplayList();
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setPosition(int x, int y, long intSize) {
        // intSize packs width in the high 32 bits and height in the low 32; x = 10, y = 20, width
        // 100, height 50 give node bounds (10, 20, 110, 70).
        this.renderNode.setPosition(x, y, ((int) (intSize >> 32)) + x, ((int) (intSize & 0xffffffffL)) + y);
        this.size = IntSizes.toSize(intSize);
    }

    @Override // app.dependency.GraphicsLayerApi
    public void record(Density density, LayoutDirection layoutDirection, LayerHandle layer, Function1 block) {
        RecordingCanvas beginRecording = this.renderNode.beginRecording();
        try {
            TypefaceRequest drawContext = this.drawContext;
            // The wrapper is shared with other users, so its current canvas is saved here and put
            // back after the block has drawn.
            Canvas previousCanvas = drawContext.getCanvasWrapper().getCanvas();
            drawContext.getCanvasWrapper().setCanvas(beginRecording);
            CanvasWrapper canvasWrapper = drawContext.getCanvasWrapper();
            DrawScopeImpl drawParams = this.drawParams;
            DrawContext context = drawParams.getDrawContext();
            context.setDensity(density);
            context.setLayoutDirection(layoutDirection);
            context.setGraphicsLayer(layer);
            // Uses the size stored by the last setPosition, or an empty size if setPosition has
            // not run yet.
            context.setSize(this.size);
            context.setCanvas(canvasWrapper);
            block.apply(drawParams);
            drawContext.getCanvasWrapper().setCanvas(previousCanvas);
        } finally {
            this.renderNode.endRecording();
        }
        // Reached only when the block returns normally; after an exception the layer stays dirty.
        setDirty(false);
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setCompositingStrategy(int strategy) {
        this.compositingStrategy = strategy;
        updateCompositing();
    }

    /**
     * A strategy equal to the running state forces a compositing layer with overlapping rendering;
     * the done state gives no layer and no overlapping; any other value, such as the idle state
     * set at construction, gives no forced layer but keeps overlapping rendering on.
     */
    public final void applyCompositingStrategy(RenderNode renderNode, int strategy) {
        TrackingStates.StateAccessors states = TrackingStates.tracker;
        if (TrackingStates.sameState(strategy, states.getRunning())) {
            renderNode.setUseCompositingLayer(true, this.paint);
            renderNode.setHasOverlappingRendering(true);
        } else if (TrackingStates.sameState(strategy, states.getDone())) {
            renderNode.setUseCompositingLayer(false, this.paint);
            renderNode.setHasOverlappingRendering(false);
        } else {
            renderNode.setUseCompositingLayer(false, this.paint);
            renderNode.setHasOverlappingRendering(true);
        }
    }

    /**
     * With strategy idle and a non-default blend mode, the node is given the running treatment and
     * so a compositing layer using paint; once the blend mode returns to default and the color
     * filter is null, the stored idle strategy applies again.
     */
    public final void updateCompositing() {
        if (isCompositingSupported()) {
            applyCompositingStrategy(this.renderNode, TrackingStates.tracker.getRunning());
        } else {
            applyCompositingStrategy(this.renderNode, getCompositingStrategy());
        }
    }

    public final Paint getOrCreatePaint() {
        Paint paint = this.paint;
        if (paint != null) {
            return paint;
        }
        Paint paint2 = new Paint();
        this.paint = paint2;
        return paint2;
    }

    /**
     * True when the stored strategy is the running state or when requiresOffscreen reports a
     * non-default blend mode or a color filter.
     */
    public final boolean isCompositingSupported() {
        if (!TrackingStates.sameState(getCompositingStrategy(), TrackingStates.tracker.getRunning()) && !requiresOffscreen()) {
            getRenderEffect();
            return false;
        }
        return true;
    }

    public final boolean requiresOffscreen() {
        return !BlendModeValue.same(getBlendMode(), BlendModeValue.Companion.getDefault()) || getColorFilter() != null;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setPivotOffset(long pivot) {
        this.pivot = pivot;
        // Both packed coordinates are NaN: the pivot is unspecified.
        if ((pivot & 0x7fffffff7fffffffL) == 0x7fc000007fc00000L) {
            this.renderNode.resetPivot();
            return;
        }
        RenderNode renderNode = this.renderNode;
        renderNode.setPivotX(Float.intBitsToFloat((int) (pivot >> 32)));
        renderNode.setPivotY(Float.intBitsToFloat((int) (pivot & 0xffffffffL)));
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        this.renderNode.setAlpha(alpha);
    }

    @Override // app.dependency.GraphicsLayerApi
    public int getBlendMode() {
        return this.blendMode;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setBlendMode2(int blendMode) {
        this.blendMode = blendMode;
        getOrCreatePaint().setBlendMode(BlendModeConversions.toPlatform(blendMode));
        updateCompositing();
    }

    @Override // app.dependency.GraphicsLayerApi
    public RenderEffectSpec getRenderEffect() {
        return null;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setRenderEffect(RenderEffectSpec renderEffect) {
        // RenderNode gained render effects in API 31, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= 31) {
            RenderEffectHelper.INSTANCE.clearRenderEffect(this.renderNode, renderEffect);
        }
    }

    @Override // app.dependency.GraphicsLayerApi
    public int getCompositingStrategy() {
        return this.compositingStrategy;
    }

    @Override // app.dependency.GraphicsLayerApi
    public long getAmbientShadowColor() {
        return this.ambientShadowColor;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setAmbientShadowColor(long color) {
        this.ambientShadowColor = color;
        this.renderNode.setAmbientShadowColor(ColorConversions.toArgb(color));
    }

    @Override // app.dependency.GraphicsLayerApi
    public long getSpotShadowColor() {
        return this.spotShadowColor;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setSpotShadowColor(long color) {
        this.spotShadowColor = color;
        this.renderNode.setSpotShadowColor(ColorConversions.toArgb(color));
    }

    @Override // app.dependency.GraphicsLayerApi
    public float getElevation() {
        return this.elevation;
    }

    @Override // app.dependency.GraphicsLayerApi
    public float getRotationZ() {
        return this.rotationZ;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setRotationZ(float rotation) {
        this.rotationZ = rotation;
        this.renderNode.setRotationZ(rotation);
    }

    @Override // app.dependency.GraphicsLayerApi
    public float getRotationX() {
        return this.rotationX;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setRotationX(float rotation) {
        this.rotationX = rotation;
        this.renderNode.setRotationX(rotation);
    }

    @Override // app.dependency.GraphicsLayerApi
    public float getRotationY() {
        return this.rotationY;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setRotationY(float rotation) {
        this.rotationY = rotation;
        this.renderNode.setRotationY(rotation);
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setElevation(float elevation) {
        this.elevation = elevation;
        this.renderNode.setElevation(elevation);
    }

    @Override // app.dependency.GraphicsLayerApi
    public float getTranslationX() {
        return this.translationX;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setTranslationX(float translation) {
        this.translationX = translation;
        this.renderNode.setTranslationX(translation);
    }

    @Override // app.dependency.GraphicsLayerApi
    public float getTranslationY() {
        return this.translationY;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setTranslationY(float translation) {
        this.translationY = translation;
        this.renderNode.setTranslationY(translation);
    }

    @Override // app.dependency.GraphicsLayerApi
    public float getScaleY() {
        return this.scaleY;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setScaleY(float scale) {
        this.scaleY = scale;
        this.renderNode.setScaleY(scale);
    }

    @Override // app.dependency.GraphicsLayerApi
    public float getScaleX() {
        return this.scaleX;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setScaleX(float scale) {
        this.scaleX = scale;
        this.renderNode.setScaleX(scale);
    }

    @Override // app.dependency.GraphicsLayerApi
    public float getCameraDistance() {
        return this.cameraDistance;
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setCameraDistance(float distance) {
        this.cameraDistance = distance;
        this.renderNode.setCameraDistance(distance);
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setOutline(Outline outline, long outlineSize) {
        this.renderNode.setOutline(outline);
        this.hasOutline = outline != null;
        updateClipState();
    }

    @Override // app.dependency.GraphicsLayerApi
    public void setColorFilter2(EntryPoint2 colorFilter) {
        this.colorFilter = colorFilter;
        getOrCreatePaint().setColorFilter(colorFilter != null ? ColorFilterConversions.toPlatform(colorFilter) : null);
        updateCompositing();
    }

    @Override // app.dependency.GraphicsLayerApi
    public Matrix getMatrix() {
        Matrix matrix = this.matrix;
        if (matrix == null) {
            matrix = new Matrix();
            this.matrix = matrix;
        }
        this.renderNode.getMatrix(matrix);
        return matrix;
    }

    @Override // app.dependency.GraphicsLayerApi
    public EntryPoint2 getColorFilter() {
        return this.colorFilter;
    }

    @Override // app.dependency.GraphicsLayerApi
    public float getAlpha() {
        return this.alpha;
    }

    /**
     * clip with an outline enables outline clipping only, clip without an outline enables bounds
     * clipping only, and no clip disables both; the node is touched only for a flag that changed.
     */
    public final void updateClipState() {
        boolean shouldClipToBounds = isClip() && !this.hasOutline;
        boolean shouldClipToOutline = isClip() && this.hasOutline;
        if (shouldClipToBounds != this.clipToBounds) {
            this.clipToBounds = shouldClipToBounds;
            this.renderNode.setClipToBounds(shouldClipToBounds);
        }
        if (shouldClipToOutline != this.clipToOutline) {
            this.clipToOutline = shouldClipToOutline;
            this.renderNode.setClipToOutline(shouldClipToOutline);
        }
    }
}
