package app.config6;

import android.content.Context;
import android.net.Uri;
import android.os.StrictMode;

import com.quanorix.logger.Logger;
import provider.FileProviderHelper;

import java.io.File;

public abstract class FileUris {
    /**
     * Looks the method up by reflection and returns false, after logging, if the lookup or the
     * call throws.
     */
    public static boolean disableFileUriExposureCheck() {
        try {
            StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(StrictMode.class, new Object[0]);
            return true;
        } catch (Exception e) {
            Logger.error(FileUris.class, "21920775e99d238149f8a9eac7391b489b90d66fe713087c83283d17d6a32a7d", e);
            return false;
        }
    }

    public static Uri getUri(Context context, String str) {
        return getUriPreferFile(context, str, false);
    }

    public static Uri getUriPreferFile(Context context, String str, boolean z) {
        return (!z || !disableFileUriExposureCheck()) ? getProviderUri(context, str) : getFileUri(str);
    }

    public static Uri getProviderUri(Context context, String str) {
        return FileProviderHelper.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(str));
    }

    public static Uri getFileUri(String str) {
        return Uri.parse("file://" + new File(str));
    }
}
