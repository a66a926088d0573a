package app.login;

import androidx.annotation.NonNull;
import com.quanorix.commontools.common.entities.Credentials;
import kotlin.jvm.internal.Intrinsics;

/**
 * State in which the user still has to enter credentials.
 *
 * Parameters:
 * credentialsInputs – the current credential inputs.
 */
public final class InputsRequired {

    /**
     * Credentials entered by the user.
     */
    @NonNull
    public final Credentials credentialsInputs;

    public InputsRequired(@NonNull Credentials credentialsInputs) {
        this.credentialsInputs = credentialsInputs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check also rejects null. Equality depends only on the credentials, which
        // keeps it consistent with hashCode.
        if (!(o instanceof InputsRequired)) return false;
        InputsRequired that = (InputsRequired) o;
        return Intrinsics.areEqual(credentialsInputs, that.credentialsInputs);
    }

    @Override
    public int hashCode() {
        return credentialsInputs.hashCode();
    }

    @Override
    public String toString() {
        return "InputsRequired(credentialsInputs=" + credentialsInputs + ")";
    }
}
