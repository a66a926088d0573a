/*
 * Looks up colors, dimensions, drawables, strings and styled text from the Resources supplied by
 * the resources view model. String, text and drawable lookups log failures and return an empty
 * value or null instead of throwing, and the formatting helpers build on those lookups.
 */
package app.overlay;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import com.quanorix.logger.Logger;
import app.resourcemodel.ResourcesViewModel;
import app.resources8.ResourcesHolder;
import app.richtext.MarkupUtils;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelHolder;
import device2.SystemResources;

public abstract class ResourceUtils extends SystemResources {
	public static int getColor2(int resId) {
		return getResources3().getColor(resId);
	}

	public static ColorStateList getColorStateList2(int resId) {
		return getResources3().getColorStateList(resId);
	}

	public static String getStringOrFormatted(int plainResId, int formatResId, int count) {
		// Example: count 0 returns the plain string, while count 3 formats the other resource with
		// 3.
		return count == 0 ? getString2(plainResId) : getFormattedString(formatResId, Integer.valueOf(count));
	}

	public static int getDimensionPixels(int resId) {
		// The cast truncates, so 10.7 becomes 10.
		return (int) getResources3().getDimension(resId);
	}

	public static Drawable getDrawable2(int resId) {
		try {
			return getResources3().getDrawable(resId);
		} catch (Exception e) {
			Logger.error(SystemResources.class, "911ed2385ad4dc999d246f6a8f2410cdc68e944630bf1dfa81cc399c059ae1d9", e);
			return null;
		}
	}

	public static Resources getResources3() {
		// The Resources are fetched from the view model again on every call.
		return ((ResourcesHolder) ViewModelHolder.getFactory().getViewModel(ResourcesViewModel.class)).getResources2();
	}

	public static String getString2(int resId) {
		try {
			return getResources3().getString(resId);
		} catch (Exception e) {
			Logger.error(SystemResources.class, "90d0b888617cf3f6ce86c23e707e59fc1fbbedd12c72c3cbefe1ebb3ad1dd26e", e);
			return "";
		}
	}

	public static String getFormattedString(int resId, Object... args) {
		// A failed lookup leaves the empty string to be formatted.
		return StringUtils.format(getString2(resId), args);
	}

	public static CharSequence getText2(int resId) {
		return MarkupUtils.applyStyles(getCharSequence(resId));
	}

	public static CharSequence getFormattedText(int resId, Object... args) {
		CharSequence charSequence = getCharSequence(resId);
		// toString on Spanned text drops its spans, so styled text is first converted to markup
		// that survives formatting, and applyStyles restores the styling afterwards.
		if (charSequence instanceof Spanned) {
			charSequence = MarkupUtils.toMarkup(charSequence);
		}
		return MarkupUtils.applyStyles(StringUtils.format(charSequence.toString(), args));
	}

	public static CharSequence getCharSequence(int resId) {
		try {
			return getResources3().getText(resId);
		} catch (Exception e) {
			Logger.error(SystemResources.class, "dd80c0e14308d090aa1e773c8eabcb6616d7472ea9edc928dd6cbcab5a7be7f5", e);
			return "";
		}
	}
}
