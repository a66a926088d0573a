package com.quanorix.commongui.gui.helpers;

import android.graphics.Bitmap;
import android.view.View;

import com.quanorix.commongui.gui.rtl.RTLProcessor;
import com.quanorix.logger.Logger;

@Deprecated
public class RTLHelper {

    /**
     * Delegates directly, with no RTL check, unlike revertView.
     */
    public static Bitmap revertBitmap(int bitmapId) {
        return RTLProcessor.revertBitmap(bitmapId);
    }

    public static void revertView(View view) {
        // In a left-to-right language the view is untouched, and a null view is not even checked.
        if (isRtlLanguage()) {
            if (view != null) {
                RTLProcessor.processViewHierarchy(view);
            } else {
                // A null view is logged rather than thrown, so callers continue.
                Logger.error(RTLHelper.class, "revertView() view is NULL!");
            }
        }
    }

    /**
     * Ensures, that text direction of each text started from new line (line break)
     * is supported by actual RTL/LTR setting.
     * Method can be used in TextView inputed text processing if usage of
     * android:supportsRtl="true"
     * causes text start on new Line is not RTL/LTR aware.
     *
     * @param text to be processed
     * @return modified text
     */
    public static CharSequence ensureTextDirection(CharSequence text) {
        return RTLProcessor.ensureTextDirection(text);
    }

    /**
     * Is current language RTL accessed language.
     *
     * @return true if GUI language is RTL false otherwise
     */
    public static boolean isRtlLanguage() {
        return RTLProcessor.isRtlLanguage();
    }
}
