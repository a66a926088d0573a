/*
 * Pairs a BackupErrorCode with a message; the code has a setter, so a result can be created and
 * later given another code.
 */
package app.data;

public class OperationResult {

    public String message;
    public BackupErrorCode errorCode;

    public OperationResult(BackupErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public BackupErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(BackupErrorCode code) {
        errorCode = code;
    }
}
