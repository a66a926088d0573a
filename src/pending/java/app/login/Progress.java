package app.login;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * State in which the activation is in progress.
 *
 * Properties:
 * stores the same activation data (LicenseData) as the Ready class.
 */
public final class Progress {

    /**
     * Equality, hash and text form all derive from this one field, so two instances holding equal
     * data are interchangeable.
     */
    @NonNull
    public final LicenseViewModel3.LicenseData activationData;

    public Progress(@NonNull LicenseViewModel3.LicenseData activationData) {
        this.activationData = activationData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another Progress can match. A Ready with identical data is never equal to it.
        if (!(o instanceof Progress)) return false;
        Progress that = (Progress) o;
        return Intrinsics.areEqual(activationData, that.activationData);
    }

    @Override
    public int hashCode() {
        return activationData.hashCode();
    }

    @Override
    public String toString() {
        return "Progress(activationData=" + activationData + ")";
    }
}
