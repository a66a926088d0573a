/*
 * Reads a spring's stiffness and damping from a style and returns them as SpringSettings. It
 * throws IllegalArgumentException when either value is absent.
 */
package app.motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import app.resources10.StyleableIds;

import app.spring.SpringSettings;

import app.theme.AttrResolver;

public abstract class SpringStyleReader {

    // Uses the style referenced by the theme attribute, or the given default style when the attribute is not set.
    public static SpringSettings readSpring(Context context, int themeAttr, int defaultStyle) {
        TypedArray attributes;
        TypedValue typedValue = AttrResolver.resolve(context, themeAttr);
        if (typedValue == null) {
            attributes = context.obtainStyledAttributes(null, StyleableIds.springStyle, 0, defaultStyle);
        } else {
            attributes = context.obtainStyledAttributes(typedValue.resourceId, StyleableIds.springStyle);
        }
        SpringSettings spring = new SpringSettings();
        try {
            // Float.MIN_VALUE is the smallest positive float and marks an absent value here, so a
            // style that sets exactly that value counts as missing.
            float stiffness = attributes.getFloat(StyleableIds.springStiffness, Float.MIN_VALUE);
            if (stiffness == Float.MIN_VALUE) {
                throw new IllegalArgumentException("A MaterialSpring style must have stiffness value.");
            }
            float damping = attributes.getFloat(StyleableIds.springDamping, Float.MIN_VALUE);
            if (damping != Float.MIN_VALUE) {
                // Stiffness is applied only after damping has been found, so a style that fails
                // never produces a partly filled SpringSettings.
                spring.setStiffness(stiffness);
                spring.setDamping(damping);
                return spring;
            }
            throw new IllegalArgumentException("A MaterialSpring style must have a damping value.");
        } finally {
            // Runs on both the return path and the throw path, so the TypedArray is recycled once
            // either way.
            attributes.recycle();
        }
    }
}
