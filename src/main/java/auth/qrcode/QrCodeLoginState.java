/*
 * Models the steps of a QR-code login as nested subclasses. LoginReady carries the code as a raw
 * string, while InProgress and Success carry no data and each offer a shared INSTANCE. Every
 * subclass defines its own equality, hashing and text form, so states compare by value rather than
 * by identity.
 */
package auth.qrcode;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class QrCodeLoginState {
    /**
     * The marker argument is ignored; this overload just runs the no-argument constructor.
     */
    public QrCodeLoginState(DefaultConstructorMarker marker) {
        this();
    }

    public QrCodeLoginState() {
    }

    public static final class LoginReady extends QrCodeLoginState {
        public final String qrCode;

        public LoginReady(String qrCode) {
            super(null);
            this.qrCode = qrCode;
        }

        public LoginReady(String qrCode, DefaultConstructorMarker marker) {
            this(qrCode);
        }

        public final String getQrCode() {
            return this.qrCode;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoginReady)) {
                return false;
            }
            LoginReady ready = (LoginReady) other;
            // Compares the raw strings through the QrCode helper, so two LoginReady states with
            // equal code text are equal.
            if (!QrCode.equalsImpl0(this.qrCode, ready.qrCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return QrCode.hashCodeImpl(this.qrCode);
        }

        @Override
        public String toString() {
            // With code "abc" the text is "LoginReady(qrCode=QrCode(value=abc))", since the inner
            // part comes from the QrCode helper.
            return "LoginReady(qrCode=" + QrCode.toStringImpl(this.qrCode) + ")";
        }
    }

    public static final class InProgress extends QrCodeLoginState {
        /**
         * Shared instance; the constructor stays public, so equals matches any InProgress by type
         * rather than relying on this single object.
         */
        public static final InProgress INSTANCE = new InProgress();

        public InProgress() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InProgress)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value is enough because equals treats every InProgress as equal to every
            // other.
            return 180150336;
        }

        @Override
        public String toString() {
            return "InProgress";
        }
    }

    public static final class Success extends QrCodeLoginState {
        public static final Success INSTANCE = new Success();

        public Success() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -840916747;
        }

        @Override
        public String toString() {
            return "Success";
        }
    }
}
