/*
 * Reads the primary clip from the clipboard service of the application context, returns the first
 * item's text with every whitespace character removed, and returns an empty string when there is
 * no plain-text clip or reading throws; hasText is built on getText.
 */
package com.quanorix.commongui.androidapi;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

/**
 * Class for getting data from device clipboard
 */
public class Clipboard {
    /**
     * Get string from clipboard
     */
    public static String getText() {
        String text = "";
        try {
            ClipboardManager clipboard = (ClipboardManager) ApplicationComponents.getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                ClipDescription description = clipboard.getPrimaryClipDescription();
                // Clips that are not plain text leave the empty default.
                if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    text = (item.getText() == null) ? "" : item.getText().toString();
                    // Removes all whitespace, not only at the ends: " a b\n" becomes "ab".
                    text = text.trim().replaceAll("\\s", "");
                }
            }
        } catch (Throwable e) {
            Logger.error(Photo.class, "getText() ", e);
        }

        return text;
    }

    /**
     * Is Anything in clipboard
     */
    public static boolean hasText() {
        // Clipboard text that is only whitespace counts as empty, because getText has already
        // removed it.
        return !StringUtils.isNullOrEmpty(getText());
    }
}
