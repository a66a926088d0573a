/*
 * Resolves theme attributes to colour ints through AttrResolver and adjusts alpha through
 * ColorMath. A resolved TypedValue either names a colour resource, which is read via
 * ContextCompat, or carries the colour inline in its data.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.attr.AttrResolver;
import app.color.ColorMath;

public abstract class ThemeUtils {
	
	public static Integer resolveColor(Context context, int resId) {
		android.util.TypedValue tv = AttrResolver.resolveAttr(context, resId);
		// Returns null rather than a colour when AttrResolver finds nothing, which lets
		// resolveColorOrDefault substitute def.
		return tv != null ? resolveTypedValue(context, tv) : null;
	}

	public static int resolveColorOrDefault(Context context, int resId, int def) {
		Integer c = resolveColor(context, resId);
		if (c != null) {
			return c;
		} else {
			return def;
		}
	}
	public static int resolveViewColor(View v, int resId) {
		return resolveTypedValue(v.getContext(), AttrResolver.resolveViewAttr(v, resId));
	}

	public static int resolveTypedValue(Context context, android.util.TypedValue tv) {
		if (tv.resourceId != 0) {
			return ContextCompat.getColor(context, tv.resourceId);
		} else {
			return tv.data;
		}
	}
	
	public static int withAlphaFactor(int alpha, int color, float alphaFactor) {
		int oldAlpha = Color.alpha(color);
		// Scales the colour's own alpha with rounding, e.g. 200 × 0.5 = 100, before the alpha
		// argument is applied through setAlpha.
		int newAlpha = Math.round(oldAlpha * alphaFactor);
		int c1 = ColorMath.withAlphaValue(color, newAlpha);
		return setAlpha(alpha, c1);
	}
	
	public static int setAlpha(int alpha, int color) {
		return ColorMath.withAlpha(color, alpha);
	}
	
}
