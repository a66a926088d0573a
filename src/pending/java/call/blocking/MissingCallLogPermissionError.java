/*
 * Error type for a missing call log permission, with one shared instance whose message is its own
 * constant name.
 */
package call.blocking;

import errors.BaseError;

public class MissingCallLogPermissionError extends BaseError {

    public static final MissingCallLogPermissionError MISSING_CALL_LOG_PERMISSION = new MissingCallLogPermissionError("MISSING_CALL_LOG_PERMISSION");

    public MissingCallLogPermissionError(String message) {
        super(message);
    }
}
