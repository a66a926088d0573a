/*
 * Carries an ErrorInfo inside an OperationException; the ErrorInfo is set once in the constructor
 * and read back through getErrorInfo.
 */
package mdm.report;

import apierrors.ErrorInfo;

import app.flow8.OperationException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlistFaultException extends OperationException {

    /**
     * Created once when the class loads; it holds no state and offers only constructors.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Stored exactly as passed, with no null check in the constructor.
     */
    public final ErrorInfo errorInfo;

    public PlistFaultException(ErrorInfo errorInfo) {
        // The fixed code -20 separates plist faults from other OperationExceptions.
        super(-20L, null, null, 6, null);
        this.errorInfo = errorInfo;
    }

    public final ErrorInfo getErrorInfo() {
        return this.errorInfo;
    }

    public static final class Companion {

        /**
         * The marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
