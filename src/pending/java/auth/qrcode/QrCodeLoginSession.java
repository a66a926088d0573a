/*
 * Holds a login task id and a QR code as raw strings and gives them value semantics. Equality,
 * hashing and text form each pass the task id to ExternalAuthenticationTaskIdOps and the code to
 * QrCode's static helpers, so this class agrees with how those types treat the same strings.
 */
package auth.qrcode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import token.ExternalAuthenticationTaskIdOps;

public final class QrCodeLoginSession {
    public final String taskId;
    public final String qrCode;


    public QrCodeLoginSession(String taskId, String qrCode) {
        this.taskId = taskId;
        this.qrCode = qrCode;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getQrCode() {
        return this.qrCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QrCodeLoginSession)) {
            return false;
        }
        QrCodeLoginSession session = (QrCodeLoginSession) other;
        if (!ExternalAuthenticationTaskIdOps.equalsImpl0(this.taskId, session.taskId)) {
            return false;
        }
        if (!QrCode.equalsImpl0(this.qrCode, session.qrCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as 31 times the task id hash plus the code hash, which
        // keeps the field order significant.
        return ExternalAuthenticationTaskIdOps.hashCodeImpl(this.taskId) * 31 + QrCode.hashCodeImpl(this.qrCode);
    }

    @Override
    public String toString() {
        return "QrCodeLoginSession(taskId=" + ExternalAuthenticationTaskIdOps.toStringImpl(this.taskId) + ", qrCode=" + QrCode.toStringImpl(this.qrCode) + ")";
    }

    /**
     * The marker is ignored; this overload only forwards to the two-argument constructor.
     */
    public QrCodeLoginSession(String taskId, String qrCode, DefaultConstructorMarker marker) {
        this(taskId, qrCode);
    }
}
