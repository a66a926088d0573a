/*
 * A Drawable that delegates drawing, sizing, state, alpha, filters and tint to one wrapped
 * Drawable and registers itself as that drawable's callback. Invalidate and schedule requests from
 * the wrapped drawable are re-raised on the wrapper, so whatever holds the wrapper's own callback
 * sees them. Bounds and level changes on the wrapper are pushed down through onBoundsChange and
 * onLevelChange. Auto-mirroring, hotspot and tint calls go through DrawableSupport rather than the
 * Drawable methods directly.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import app.graphics.DrawableSupport;

public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {

    public Drawable drawable;

    public DrawableWrapper(Drawable drwbl) {
        setDrawable(drwbl);
    }

    /**
     * Detaches this wrapper as callback of the old drawable before replacing it, so the old one no
     * longer forwards invalidations here. null is accepted, but every delegating method then
     * throws NullPointerException until a drawable is set.
     */
    public void setDrawable(Drawable drwbl) {
        if (this.drawable != null) {
            this.drawable.setCallback((Callback) null);
        }

        this.drawable = drwbl;

        if (drwbl != null) {
            drwbl.setCallback(this);
        }

    }

    public void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    public int getChangingConfigurations() {
        return this.drawable.getChangingConfigurations();
    }

    public Drawable getCurrent() {
        return this.drawable.getCurrent();
    }

    public int getIntrinsicHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return this.drawable.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return this.drawable.getMinimumWidth();
    }

    public int getOpacity() {
        return this.drawable.getOpacity();
    }

    public boolean getPadding(Rect rect) {
        return this.drawable.getPadding(rect);
    }

    public int[] getState() {
        return this.drawable.getState();
    }

    public Region getTransparentRegion() {
        return this.drawable.getTransparentRegion();
    }

    /**
     * Ignores which drawable invalidated and invalidates the wrapper itself, which reaches the
     * wrapper's own callback.
     */
    public void invalidateDrawable(Drawable drwbl) {
        this.invalidateSelf();
    }

    public boolean isAutoMirrored() {
        return DrawableSupport.isAutoMirrored(this.drawable);
    }

    public boolean isStateful() {
        return this.drawable.isStateful();
    }

    public void jumpToCurrentState() {
        this.drawable.jumpToCurrentState();
    }

    /**
     * Keeps the wrapped drawable's bounds equal to the wrapper's; e.g. setBounds(0, 0, 100, 50) on
     * the wrapper gives the inner drawable the same rect.
     */
    public void onBoundsChange(Rect rect) {
        this.drawable.setBounds(rect);
    }

    /**
     * The inner drawable's answer becomes the result of the wrapper's setLevel.
     */
    public boolean onLevelChange(int i) {
        return this.drawable.setLevel(i);
    }

    /**
     * The task is scheduled through the wrapper's callback instead of the inner drawable's, as in
     * invalidateDrawable.
     */
    public void scheduleDrawable(Drawable drwbl, Runnable runnable, long l) {
        this.scheduleSelf(runnable, l);
    }

    public void setAlpha(int i) {
        this.drawable.setAlpha(i);
    }

    public void setAutoMirrored(boolean flag) {
        DrawableSupport.setAutoMirrored(this.drawable, flag);
    }

    public void setChangingConfigurations(int i) {
        this.drawable.setChangingConfigurations(i);
    }

    public void setColorFilter(ColorFilter colorfilter) {
        this.drawable.setColorFilter(colorfilter);
    }

    public void setDither(boolean flag) {
        this.drawable.setDither(flag);
    }

    public void setFilterBitmap(boolean flag) {
        this.drawable.setFilterBitmap(flag);
    }

    public void setHotspot(float f, float f1) {
        DrawableSupport.setHotspot(this.drawable, f, f1);
    }

    public void setHotspotBounds(int i, int j, int k, int l) {
        DrawableSupport.setHotspotBounds(this.drawable, i, j, k, l);
    }

    public boolean setState(int[] ints) {
        return this.drawable.setState(ints);
    }

    public void setTint(int i) {
        DrawableSupport.setTint(this.drawable, i);
    }

    public void setTintList(ColorStateList colorstatelist) {
        DrawableSupport.setTintList(this.drawable, colorstatelist);
    }

    public void setTintMode(PorterDuff.Mode mode) {
        DrawableSupport.setTintMode(this.drawable, mode);
    }

    /**
     * Both calls always run. The super call first records the wrapper's own visibility, and the
     * result is true if either the wrapper or the inner drawable changed.
     */
    public boolean setVisible(boolean flag, boolean flag1) {
        boolean changed = super.setVisible(flag, flag1);
        return this.drawable.setVisible(flag, flag1) || changed;
    }

    public void unscheduleDrawable(Drawable drwbl, Runnable runnable) {
        this.unscheduleSelf(runnable);
    }
}
