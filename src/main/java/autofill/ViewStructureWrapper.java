/*
 * Adapts an Android ViewStructure for the content-capture code. Each instance method casts the
 * stored object back to ViewStructure and passes its arguments unchanged to a matching static
 * method of the nested helper, which makes the platform call. Nothing is computed or checked on
 * the way, so argument order must match the platform signatures exactly. ViewContentCaptureSession
 * builds instances through of, wrapping structures that its session creates for virtual children.
 */
package autofill;

import android.os.Bundle;
import android.view.ViewStructure;

/**
 * Wrapper for the {@link ViewStructure}.
 */
public class ViewStructureWrapper {

    /**
     * Typed Object, so every method casts it back. The constructor accepts only a ViewStructure,
     * so the casts hold. A null passed in stays null, and each forwarding call then throws
     * NullPointerException.
     */
    public final Object viewStructure;

    public ViewStructureWrapper(ViewStructure viewStructure) {
        this.viewStructure = viewStructure;
    }

    public static ViewStructureWrapper of(ViewStructure viewStructure) {
        return new ViewStructureWrapper(viewStructure);
    }

    /**
     * Returns whatever bundle the platform structure reports, like every method here going through
     * the helper rather than calling the structure directly.
     */
    public Bundle getExtras() {
        return ViewStructureHelper.getExtras(
                (ViewStructure) viewStructure
        );
    }

    public void setClassName(String className) {
        ViewStructureHelper.setClassName(
                (ViewStructure) viewStructure,
                className
        );
    }

    public void setContentDescription(CharSequence contentDescription) {
        ViewStructureHelper.setContentDescription(
                (ViewStructure) viewStructure,
                contentDescription
        );
    }

    /**
     * Values pass straight through in platform order: left and top position, then scroll offsets,
     * then width and height. A swap between any of them would go through unnoticed.
     */
    public void setDimens(
            int left,
            int top,
            int scrollX,
            int scrollY,
            int width,
            int height
    ) {
        ViewStructureHelper.setDimens(
                (ViewStructure) viewStructure,
                left,
                top,
                scrollX,
                scrollY,
                width,
                height
        );
    }

    /**
     * Sets the numeric view id together with the package, type and entry names that describe it as
     * a resource, all forwarded as given.
     */
    public void setId(
            int id,
            String packageKey,
            String typeKey,
            String entryKey
    ) {
        ViewStructureHelper.setId(
                (ViewStructure) viewStructure,
                id,
                packageKey,
                typeKey,
                entryKey
        );
    }

    public void setText(CharSequence text) {
        ViewStructureHelper.setText(
                (ViewStructure) viewStructure,
                text
        );
    }

    /**
     * size is the text size, the two ints are the foreground and background colors, and style
     * carries the platform's text style flags, all forwarded untouched.
     */
    public void setTextStyle(
            float size,
            int fgColor,
            int bgColor,
            int style
    ) {
        ViewStructureHelper.setTextStyle(
                (ViewStructure) viewStructure,
                size,
                fgColor,
                bgColor,
                style
        );
    }

    /**
     * Gives back the raw platform object for calls that need a real ViewStructure, such as
     * notifyAppeared in ViewContentCaptureSession.
     */
    public ViewStructure getViewStructure() {
        return (ViewStructure) viewStructure;
    }

    /**
     * Holds the file's only direct ViewStructure calls. It is abstract with only static methods,
     * so it is never instantiated, and each method serves exactly one wrapper method.
     */
    public abstract static class ViewStructureHelper {
        static public void setTextStyle(
                ViewStructure structure,
                float size,
                int fgColor,
                int bgColor,
                int style
        ) {
            structure.setTextStyle(
                    size,
                    fgColor,
                    bgColor,
                    style
            );
        }

        static public void setText(
                ViewStructure structure,
                CharSequence text
        ) {
            structure.setText(text);
        }

        static public void setId(
                ViewStructure structure,
                int id,
                String packageKey,
                String typeKey,
                String entryKey
        ) {
            structure.setId(
                    id,
                    packageKey,
                    typeKey,
                    entryKey
            );
        }

        static public void setDimens(
                ViewStructure structure,
                int left,
                int top,
                int scrollX,
                int scrollY,
                int width,
                int height
        ) {
            structure.setDimens(
                    left,
                    top,
                    scrollX,
                    scrollY,
                    width,
                    height
            );
        }

        static public void setContentDescription(
                ViewStructure structure,
                CharSequence contentDescription
        ) {
            structure.setContentDescription(contentDescription);
        }

        static public void setClassName(
                ViewStructure structure,
                String className
        ) {
            structure.setClassName(className);
        }

        static public Bundle getExtras(ViewStructure structure) {
            return structure.getExtras();
        }
    }
}
