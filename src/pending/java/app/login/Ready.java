package app.login;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * State in which the activation data is ready.
 *
 * It simply stores a reference to the prepared activation data.
 */
public final class Ready {

    /**
     * This is the same LicenseData type that Progress holds. Equals and hashCode both rest on this
     * field alone.
     */
    @NonNull
    public final LicenseViewModel3.LicenseData activationData;

    public Ready(@NonNull LicenseViewModel3.LicenseData activationData) {
        this.activationData = activationData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The type check runs first, so a Progress carrying the same data is not equal to this.
        if (!(o instanceof Ready)) return false;
        Ready that = (Ready) o;
        return Intrinsics.areEqual(activationData, that.activationData);
    }

    @Override
    public int hashCode() {
        return activationData.hashCode();
    }

    @Override
    public String toString() {
        return "Ready(activationData=" + activationData + ")";
    }
}
