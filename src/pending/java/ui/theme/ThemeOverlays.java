/*
 * Resolves theme and theme-overlay resource ids from a view's attributes and wraps a Context in a
 * ThemeContextWrapper that carries them. wrapWithOverlays first reads the overlay attribute
 * through the default style attribute and resource. Only when that id is non-zero and is not
 * already the wrapper's overlay does it build a new wrapper. It then layers any extra overlay
 * styles and finally the theme from android:theme or the library theme attribute. Each applyStyle
 * call passes force=true, so a style applied later wins where attributes conflict.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.resources10.AttrIds;
import attrs.ResourceAttrs;
import wrapper.ThemeContextWrapper;

public abstract class ThemeOverlays {

    /**
     * Order matters: resolveThemeOverlayId reads index 0 as android:theme and index 1 as the
     * second theme attribute.
     */
    public static final int[] themeAttrs = { android.R.attr.theme, ResourceAttrs.theme };
    public static final int[] overlayAttrs = { AttrIds.themeOverlay };

    public static int resolveThemeOverlayId(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int androidTheme = typedArray.getResourceId(0, 0);
        int platformTheme = typedArray.getResourceId(1, 0);
        typedArray.recycle();

        // The android:theme id takes precedence; a result of 0 means neither attribute was set.
        return androidTheme != 0 ? androidTheme : platformTheme;
    }

    public static int[] resolveResourceIds(Context context, AttributeSet attributeSet, int[] overlayAttrs, int defStyleAttr, int defStyleRes) {
        // A zero-length input returns an empty array without obtaining a TypedArray; unset
        // attributes come back as 0.
        int[] resIds = new int[overlayAttrs.length];
        if (overlayAttrs.length > 0) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
            for (int i = 0; i < overlayAttrs.length; i++) {
                resIds[i] = typedArray.getResourceId(i, 0);
            }
            typedArray.recycle();
        }
        return resIds;
    }

    public static int resolveDefaultStyle(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // The static overlayAttrs holds one entry, so index 0 is always present in the returned
        // array.
        return resolveResourceIds(context, attributeSet, overlayAttrs, defStyleAttr, defStyleRes)[0];
    }

    public static Context wrapWithDefaultOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        return wrapWithOverlays(context, attributeSet, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context wrapWithOverlays(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int[] additionalOverlayAttrs) {
        int defaultTheme = resolveDefaultStyle(context, attributeSet, defStyleAttr, defStyleRes);
        // Compares overlay ids, so a context that already carries this same overlay is returned as
        // it is rather than wrapped again.
        boolean isAlreadyWrapped = context instanceof ThemeContextWrapper && ((ThemeContextWrapper) context).getOverlayId() == defaultTheme;

        // Wrap only when an overlay is set and the context does not already carry it
        if (defaultTheme != 0 && !isAlreadyWrapped) {
            Context wrappedContext = new ThemeContextWrapper(context, defaultTheme);

            // Extra attributes are read from the original context and applied in array order; ids
            // of 0 are skipped.
            int[] additionalThemes = resolveResourceIds(context, attributeSet, additionalOverlayAttrs, defStyleAttr, defStyleRes);
            for (int additionalTheme : additionalThemes) {
                if (additionalTheme != 0) {
                    wrappedContext.getTheme().applyStyle(additionalTheme, true);
                }
            }

            // Applied last with force true, so values from the view's own theme attribute override
            // those from the overlays above.
            int overlayId = resolveThemeOverlayId(context, attributeSet);
            if (overlayId != 0) {
                wrappedContext.getTheme().applyStyle(overlayId, true);
            }
            return wrappedContext;
        } else {
            return context;
        }
    }
}
