package app.support2;

import android.graphics.Bitmap;
import android.view.View;

import com.quanorix.logger.Logger;

import app.rtl.RtlLayout;

public abstract class ViewCaptureUtils {

    /**
     * True only for right-to-left locales; captureView mirrors the view tree only in that case.
     */
    public static boolean isCaptureEnabled() {
        return RtlLayout.isRtlLocale();
    }

    public static Bitmap loadBitmap( int resId ) {
        return RtlLayout.loadMirroredBitmap( resId );
    }

    /**
     * Does nothing unless {@link #isCaptureEnabled()} is true; a null view is only logged.
     *
     * @param content the view to process.
     */
    public static void captureView( View content ) {
        if( isCaptureEnabled() ) {
            if( content != null ) {
                RtlLayout.mirrorTree( content );
            } else {
                Logger.verbose( ViewCaptureUtils.class, "5308c3ecfe100e75671c97891a138d9f94c8bd49751eed9a0fed9b6b5de27647" );
            }
        }
    }
}
