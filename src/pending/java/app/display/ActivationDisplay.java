/*
 * Returns an account record's title, or the default title string when that title is null; an empty
 * title is returned unchanged.
 */
package app.display;

import app.data.AccountRecord;

import com.quanorix.commongui.androidapi.GuiResources;

import app.resources7.StringResources;

public abstract class ActivationDisplay {

    public static String displayName(AccountRecord record) {
        return record.getTitle() == null ? GuiResources.getString(StringResources.defaultTitle)
                : record.getTitle();
    }
}
