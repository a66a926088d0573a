package com.quanorix.commongui.gui.rtl;

import android.view.View;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.logger.Logger;

/**
 * The functionality to make GUI compatible with all languages including languages with Right To Left text direction.
 */
public class RTLCompatHelper
{
    /**
     * Check if the GUI has to be reverted manually: the language is Right To Left and
     * the Android version is older than API level 17.
     */
    public static boolean isRTLSupportAvailable()
    {
        // True only for a right-to-left language on a device below API level 17; from 17 on, views
        // are left untouched.
        return RTLCompatHelper.isRtlLanguage() && !Tools.isEqualOrNewerAndroidVersion(17);
    }

    /**
     * Check if current language's run on Right To Left.
     *
     * @return true if language's direction is Right To Left
     */
    public static boolean isRtlLanguage()
    {
        return RTLProcessor.isRtlLanguage();
    }

    /**
     * Revert GUI of root view and its children for languages with Right To Left direction.
     *
     * @param rootView root view to revert.
     */
    public static void revertView(View rootView)
    {
        // For left-to-right languages or API 17 and newer, nothing happens, even when the view is
        // null.
        if (isRTLSupportAvailable())
        {
            if (rootView != null)
            {
                RTLProcessor.processViewHierarchy(rootView);
            }
            else
            {
                // A null root is only logged, and only when mirroring would have run.
                Logger.error(RTLCompatHelper.class, "revertView() view is NULL!");
            }
        }
    }
}
