/*
 * Rebuilds a ModuleAvailabilityResponse from a safe-parcel object. Field 1 is read as the
 * modules-available flag and field 2 as the status int, which is the opposite type order from
 * AvailabilityResult's fields.
 */
package app.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

import safeparcel.SafeParcelReader;

/** The Parcelable Creator for {@link ModuleAvailabilityResponse}. */
public final class ModuleAvailabilityResponseCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    // The returned value is the object's end offset, and the loop below reads fields until the
    // data position reaches it.
    int validate = SafeParcelReader.validateObjectHeader(in);
    boolean modulesAvailable = false;
    int availabilityStatus = 0;
    while (in.dataPosition() < validate) {
      int readHeader = SafeParcelReader.readHeader(in);
      int fieldId = SafeParcelReader.getFieldId(readHeader);
      if (fieldId == 1) {
        modulesAvailable = SafeParcelReader.readBoolean(in, readHeader);
      } else if (fieldId != 2) {
        // Unknown ids are skipped, so a missing field leaves its default of false or 0.
        SafeParcelReader.skipUnknownField(in, readHeader);
      } else {
        availabilityStatus = SafeParcelReader.readInt(in, readHeader);
      }
    }
    SafeParcelReader.ensureAtEnd(in, validate);
    return new ModuleAvailabilityResponse(modulesAvailable, availabilityStatus);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ModuleAvailabilityResponse[size];
  }
}
