/*
 * Adds a hidden, non-drawing child view to a container so it can receive window-insets and
 * insets-animation callbacks, and passes them on to registered listeners. It keeps the last
 * current and target insets and the container's background color, sends listeners only changed
 * values, and replays the stored values to each newly added listener. For each animation whose
 * type matches, it records which bound sides differ, then on every progress frame reports the
 * per-side fractions as a RectF. The view is added once the container's children have settled
 * their attach state, and removeView posts its removal.
 */
package ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InsetsAnimationOverlay {
    public final View view;
    /**
     * Notified from last to first; addListener keeps duplicates out.
     */
    public final ArrayList<InsetsListener> listeners = new ArrayList<>();
    /**
     * Last value from getInsets seen by the apply-insets listener; starts at Insets.NONE and is
     * replayed with targetInsets to each new listener.
     */
    public androidx.core.graphics.Insets currentInsets = androidx.core.graphics.Insets.NONE;
    /**
     * The container background's color when it is a ColorDrawable, otherwise Color.TRANSPARENT;
     * read once here and refreshed on configuration changes.
     */
    public int backgroundColor;
    /**
     * Last value from getInsetsIgnoringVisibility, and it starts at Insets.NONE.
     */
    public androidx.core.graphics.Insets targetInsets = androidx.core.graphics.Insets.NONE;

    public InsetsAnimationOverlay(final ViewGroup container) {
        final Drawable background = container.getBackground();
        backgroundColor = background instanceof ColorDrawable
                ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
        // The anonymous view reads the container background again on every configuration change
        // and notifies listeners only when the color differs from the stored one.
        view = new View(container.getContext()) {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                final Drawable newBackground = container.getBackground();
                int newColor = newBackground instanceof ColorDrawable
                        ? ((ColorDrawable) newBackground).getColor() : Color.TRANSPARENT;
                if (backgroundColor != newColor) {
                    backgroundColor = newColor;
                    // Going from the end lets a listener remove itself inside its callback without
                    // the loop skipping another listener.
                    for (int i = listeners.size() - 1; i >= 0; i--) {
                        listeners.get(i).onBackgroundColorChanged(newColor);
                    }
                }
            }
        };
        // Kept GONE and set not to draw, so the helper view takes no layout space and paints
        // nothing.
        view.setVisibility(View.GONE);
        view.setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            androidx.core.graphics.Insets newCurrentInsets = getInsets(insets);
            androidx.core.graphics.Insets newTargetInsets = getInsetsIgnoringVisibility(insets);
            // A repeated dispatch with equal current and target insets is dropped, so listeners
            // hear only real changes.
            if (!newCurrentInsets.equals(currentInsets) || !newTargetInsets.equals(targetInsets)) {
                currentInsets = newCurrentInsets;
                targetInsets = newTargetInsets;
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    listeners.get(i).onInsetsChanged(newCurrentInsets, newTargetInsets);
                }
            }
            // Nothing is consumed or altered; this listener only observes the insets.
            return insets;
        });
        ViewCompat.setWindowInsetsAnimationCallback(view, new WindowInsetsAnimationCompat.Callback(0) {

            // Side bitmask per animation, written by f and read by e, with the entry removed in c.
            public final HashMap<WindowInsetsAnimationCompat, Integer> animatingTypes =
                    new HashMap<>();

            @Override
            public void c(WindowInsetsAnimationCompat animation) {
                // Only animations whose type mask shares a bit with Type.i() are tracked or
                // reported, and all others pass through without any listener call.
                if (isTypeAnimated(animation)) {
                    animatingTypes.remove(animation);
                    for (int i = listeners.size() - 1; i >= 0; i--) {
                        listeners.get(i).onInsetsAnimationEnd();
                    }
                }
            }

            @Override
            public void d(WindowInsetsAnimationCompat animation) {
                if (isTypeAnimated(animation)) {
                    for (int i = listeners.size() - 1; i >= 0; i--) {
                        listeners.get(i).onInsetsAnimationPrepare();
                    }
                }
            }

            @Override
            public WindowInsetsAnimationCompat.BoundsCompat f(WindowInsetsAnimationCompat animation,
                    WindowInsetsAnimationCompat.BoundsCompat boundsCompat) {
                // Sets one bit for each side whose upper and lower bound differ. For example,
                // bounds that differ only at the bottom store 1. The bounds themselves are
                // returned unchanged.
                if (isTypeAnimated(animation)) {
                    // Edge bit flags: 1 left, 2 top, 4 right, 8 bottom.
                    int changedTypes = 0;
                    androidx.core.graphics.Insets from = boundsCompat.getUpperBound();
                    androidx.core.graphics.Insets to = boundsCompat.getLowerBound();
                    if (from.bottom != to.bottom) {
                        changedTypes |= 1;
                    }
                    if (from.left != to.left) {
                        changedTypes |= 2;
                    }
                    if (from.right != to.right) {
                        changedTypes |= 4;
                    }
                    if (from.top != to.top) {
                        changedTypes |= 8;
                    }
                    animatingTypes.put(animation, changedTypes);
                }
                return boundsCompat;
            }

            @Override
            public WindowInsetsCompat e(WindowInsetsCompat insets,
                    List<WindowInsetsAnimationCompat> runningAnimations) {
                // Every side starts at 1, and each tracked animation's fraction then overwrites
                // the sides its bits name. For example, one tracked animation with bits 1 at
                // fraction 0.25 gives scaleClip (0.25, 1, 1, 1) and changedEdges 1.
                RectF scaleClip = new RectF(1, 1, 1, 1);
                int changedEdges = 0;
                // Walking from the end means that when two animations share a side, the one
                // earlier in the list writes last and wins.
                for (int i = runningAnimations.size() - 1; i >= 0; i--) {
                    WindowInsetsAnimationCompat animation = runningAnimations.get(i);
                    Integer types = animatingTypes.get(animation);
                    // Animations with no stored entry leave both the clip and the edge bits
                    // untouched.
                    if (types != null) {
                        int changedEdge = types;
                        float scale = animation.getFraction();
                        if ((changedEdge & 1) != 0) {
                            scaleClip.left = scale;
                        }
                        if ((changedEdge & 2) != 0) {
                            scaleClip.top = scale;
                        }
                        if ((changedEdge & 4) != 0) {
                            scaleClip.right = scale;
                        }
                        if ((changedEdge & 8) != 0) {
                            scaleClip.bottom = scale;
                        }
                        changedEdges |= changedEdge;
                    }
                }
                // Listeners get this frame's insets through getInsets, along with the combined
                // bits of all tracked animations.
                androidx.core.graphics.Insets currentInsets = getInsets(insets);
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    listeners.get(i).onInsetsAnimationProgress(changedEdges, currentInsets, scaleClip);
                }
                return insets;
            }

            public final boolean isTypeAnimated(WindowInsetsAnimationCompat animation) {
                return (animation.getTypeMask() & WindowInsetsCompat.Type.i()) != 0;
            }
        });
        // The add may be deferred; see addViewWhenAttached.
        addViewWhenAttached(container, view, 0);
    }

    /**
     * Adds the child at index right away unless some existing child's attach state disagrees with
     * the parent's. In that case the add waits for that child's next attach or detach callback,
     * which adds once and then unregisters itself.
     */
    public static void addViewWhenAttached(final ViewGroup parent, final View child,
            final int index) {
        // A child whose attach state differs from the parent's is still being dispatched.
        View attachedSibling = null;
        // Scans from the last child and uses the first mismatch found.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View sibling = parent.getChildAt(i);
            if (sibling.isAttachedToWindow() != parent.isAttachedToWindow()) {
                attachedSibling = sibling;
                break;
            }
        }
        if (attachedSibling == null) {
            parent.addView(child, index);
            return;
        }
        attachedSibling.addOnAttachStateChangeListener(
                new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        parent.addView(child, index);
                        view.removeOnAttachStateChangeListener(this);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        parent.addView(child, index);
                        view.removeOnAttachStateChangeListener(this);
                    }
                });
    }

    /**
     * A new listener is synced at once with the stored current and target insets and the
     * background color. Adding the same listener again does nothing and sends no second sync.
     */
    public void addListener(InsetsListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        listener.onInsetsChanged(currentInsets, targetInsets);
        listener.onBackgroundColorChanged(backgroundColor);
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public void removeListener(InsetsListener listener) {
        this.listeners.remove(listener);
    }

    public void removeView() {
        // Removal runs later on the view's message queue instead of inside the caller, and it is
        // skipped if the view then has no ViewGroup parent.
        view.post(() -> {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        });
    }

    /**
     * Combines insets.g for Type.i() and Type.k() through Insets.b; the result feeds currentInsets
     * and the animation progress reports.
     */
    public final androidx.core.graphics.Insets getInsets(WindowInsetsCompat insets) {
        return androidx.core.graphics.Insets.b(
                insets.g(WindowInsetsCompat.Type.i()),
                insets.g(WindowInsetsCompat.Type.k()));
    }

    /**
     * Same combination as getInsets but read through insets.h; its result becomes targetInsets.
     */
    public final androidx.core.graphics.Insets getInsetsIgnoringVisibility(WindowInsetsCompat insets) {
        return androidx.core.graphics.Insets.b(
                insets.h(WindowInsetsCompat.Type.i()),
                insets.h(WindowInsetsCompat.Type.k()));
    }

    /**
     * On registration a listener gets onInsetsChanged and onBackgroundColorChanged at once; after
     * that, onInsetsAnimationPrepare comes from d, onInsetsAnimationProgress from e and
     * onInsetsAnimationEnd from c, for tracked animations only.
     */
    public interface InsetsListener {
        void onInsetsChanged(androidx.core.graphics.Insets currentInsets, androidx.core.graphics.Insets targetInsets);

        /**
         * changedEdges is the OR of all tracked animations' side bits, initialInsets receives
         * getInsets of the frame's insets, and scaleClip holds per-side fractions with 1 on
         * untouched sides.
         */
        void onInsetsAnimationProgress(int changedEdges, androidx.core.graphics.Insets initialInsets, RectF scaleClip);

        void onInsetsAnimationPrepare();

        void onInsetsAnimationEnd();

        void onBackgroundColorChanged(@ColorInt int color);
    }
}
