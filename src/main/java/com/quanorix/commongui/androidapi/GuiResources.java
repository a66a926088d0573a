package com.quanorix.commongui.androidapi;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commongui.androidapi.rtf.RichTextFormatter;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

/**
 * Class that provides access for resources which are used most of time, depending on generated class R.
 */
public class GuiResources extends CoreResourceUtils {
	/**
	 * Get color from resources
	 */
	public static int getColorFromResource(int id){
	    return ApplicationComponents.getApplicationContext().getResources().getColor(id);
	  }
	
	/**
	 * Get ColorStateList from resources
	 */
	public static ColorStateList getColorStateListFromResource(int id) {
	    return ApplicationComponents.getApplicationContext().getResources().getColorStateList(id);
	}
	
	/**
	 * Get Drawable from resources
	 */
	public static Drawable getDrawable(int id) {
        // This returns null when the lookup fails, so callers must handle null.
        Drawable drawable = null;
        try {
            drawable = ApplicationComponents.getApplicationContext().getResources().getDrawable(id);
        } catch (Exception e) {
            Logger.error(CoreResourceUtils.class, "getDrawable failed ex:", e);
        }
        return drawable;
    }
	
	/**
     * Get string from resources
     */
    public static String getString(int id) {
        // A missing or failing resource is logged and yields "" instead of throwing.
        String string = "";
        try {
            string = ApplicationComponents.getApplicationContext().getResources().getString(id);
        } catch (Exception e) {
            Logger.error(CoreResourceUtils.class, "getString failed ex:", e);
        }
        return string;
    }

    /**
     * Returns text from resources formatted by the rich text formatter.
     */
    public static CharSequence getText(int id) {
        // The raw resource text, or "" when the lookup fails, goes through the rich text
        // formatter.
        return RichTextFormatter.formatString(getTextInternal(id));
    }

    /**
     * Get raw text from resources
     *
     */
    public static CharSequence getTextInternal(int id) {
        CharSequence string = "";
        try {
            string = ApplicationComponents.getApplicationContext().getResources().getText(id);
        } catch (Exception e) {
            Logger.error(CoreResourceUtils.class, "getTextInternal() failed ex:", e);
        }
        return string;
    }

    /**
     * Returns text from resources formated by parameters, retrying parameters by placeholders. Place holders looks like %s etc.
     * Spanned styles are replaced before formatting.
     */
    public static CharSequence getText(int id, Object... args) {
        CharSequence string = getTextInternal(id);
        // Calling toString() below discards span styling, so Spanned text is first passed to
        // replaceSpannableStyles.
        if(string instanceof Spanned) {
            string = RichTextFormatter.replaceSpannableStyles(string);
        }
        string = StringUtils.format(string.toString(), args);
        return RichTextFormatter.formatString(string);
    }

    /**
     * Returns string from resources formated by parameters, retrying parameters by placeholders. Place holders looks like %s etc.
     */
    public static String getString(int id, Object... args) {
        String string = getString(id);
        string = StringUtils.format(string, args);
        return string;
    }

    /**
     * <p>Method for generation formated string.<p/><br/>
     *
     * <p>It's assumed that string resource is received like <xliff:g id="count">%d</xliff:g> but {@link Integer} was transmitted as <strong>count</strong> param<p/><br/>
     * <p>Method return passed singleResId when <strong>counts</strong> is equal 0 and return passed pluralsResId otherwise<p/><br/>
     * @param singleResId <strong>counts == 0</strong> and fitted string resource
     * @param pluralResId <strong>counts != 0</strong> and fitted string resource
     * @param counts param for fulfilling string resources
     * @return prepared string
     */
    public static String getCountsString(final int singleResId, final int pluralResId, final int counts) {
        // Only a count of exactly 0 selects singleResId, which is read without arguments. Any
        // other count, including a negative one, formats pluralResId with the count.
        return counts == 0 ? getString(singleResId) : getString(pluralResId, counts);
    }

    /**
     * Get dimension from resources
     */
    public static int getDimensionFromResource(int id){
        // getDimension returns pixels as a float, and the cast truncates, so 10.7 becomes 10.
        return (int)(ApplicationComponents.getApplicationContext().getResources().getDimension(id));
    }


}
