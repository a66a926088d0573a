/*
 * Rebuilds an AvailabilityResult from a safe-parcel object by reading field headers up to the
 * object's end offset, taking field 1 as the code and field 2 as the flag.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** The Parcelable Creator for {@link AvailabilityResult}. */
public final class AvailabilityResultCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    int validate = SafeParcelReader.validateObjectHeader(in);
    // Defaults stay in place when a field is absent: code 0 and no resolution.
    int availabilityCode = 0;
    boolean hasResolution = false;
    while (in.dataPosition() < validate) {
      int readHeader = SafeParcelReader.readHeader(in);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      if (fieldId == 1) {
        availabilityCode = SafeParcelReader.readInt(in, readHeader);
      } else if (fieldId != 2) {
        // Any id other than 1 or 2 is skipped, so objects carrying extra fields still parse.
        SafeParcelReader.skipUnknownField(in, readHeader);
      } else {
        hasResolution = SafeParcelReader.readBoolean(in, readHeader);
      }
    }
    // Confirms that reading stopped at the end offset returned by validateObjectHeader.
    SafeParcelReader.ensureAtEnd(in, validate);
    return new AvailabilityResult(availabilityCode, hasResolution);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AvailabilityResult[size];
  }
}
