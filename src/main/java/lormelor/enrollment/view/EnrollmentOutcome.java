/*
 * Defines four stateless outcomes, each implementing navigation.Directions so it can be passed
 * wherever that type is expected. Each outcome is a final class with a shared INSTANCE, equality
 * by class, a constant hash code and its simple name as its text, so any two instances of one
 * class behave as a single value.
 */
package lormelor.enrollment.view;

public interface EnrollmentOutcome extends navigation.Directions {

    public static final class AlreadyConnected implements EnrollmentOutcome {

        /**
         * Shared instance; the implicit public constructor can still make more, and equals treats
         * them as interchangeable with this one.
         */
        public static final AlreadyConnected INSTANCE = new AlreadyConnected();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any other AlreadyConnected counts as equal because the class holds no fields; null
            // fails the instanceof test and yields false.
            if (!(other instanceof AlreadyConnected)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A fixed value keeps hashCode consistent with equals, which treats every instance as
            // equal.
            return 1222909611;
        }

        public String toString() {
            return "AlreadyConnected";
        }
    }

    public static final class ConnectWithPairingCode implements EnrollmentOutcome {

        public static final ConnectWithPairingCode INSTANCE = new ConnectWithPairingCode();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConnectWithPairingCode)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1018337151;
        }

        public String toString() {
            return "ConnectWithPairingCode";
        }
    }

    public static final class ScanQrCode implements EnrollmentOutcome {

        public static final ScanQrCode INSTANCE = new ScanQrCode();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ScanQrCode)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -182743771;
        }

        public String toString() {
            return "ScanQrCode";
        }
    }

    public static final class SkipConnection implements EnrollmentOutcome {

        public static final SkipConnection INSTANCE = new SkipConnection();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SkipConnection)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -1225849513;
        }

        public String toString() {
            return "SkipConnection";
        }
    }
}
