/*
 * Holds an availability code and a has-resolution flag, and writes them to a Parcel as a
 * safe-parcel object with the code as field 1 and the flag as field 2. AvailabilityResultCreator
 * reads the same field ids back.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public class AvailabilityResult extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<AvailabilityResult> CREATOR = new AvailabilityResultCreator();

    public final int availabilityCode;

    public final boolean hasResolution;

    /**
     * Shorthand for a result without a resolution, so hasResolution is false.
     */
    public AvailabilityResult(int availabilityCode) {
        this(availabilityCode, /* hasResolution= */ false);
    }

    public AvailabilityResult(int availabilityCode, boolean hasResolution) {
        this.availabilityCode = availabilityCode;
        this.hasResolution = hasResolution;
    }

    public int getAvailabilityCode() {
        return availabilityCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The offset returned here is what finishObjectHeader needs to record the object's length,
        // so the two calls must bracket every field write.
        int safeParcelStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, getAvailabilityCode());
        SafeParcelWriter.writeBoolean(dest, 2, hasResolution);
        SafeParcelWriter.finishObjectHeader(dest, safeParcelStart);
    }
}
