/*
 * Rebuilds a PendingIntentHolder by reading field 1 through PendingIntent.CREATOR and skipping
 * every other id. If field 1 is absent, the holder wraps null.
 */
package app.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

/** The Parcelable Creator for {@link PendingIntentHolder}. */
public final class PendingIntentHolderCreator
    implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    int validate = SafeParcelReader.validateObjectHeader(in);
    PendingIntent pendingIntent = null;
    while (in.dataPosition() < validate) {
      int readHeader = SafeParcelReader.readHeader(in);
      // Only id 1 is kept, and if it appears twice the later value overwrites the earlier one.
      if (SafeParcelReader.getFieldId(readHeader) != 1) {
        SafeParcelReader.skipUnknownField(in, readHeader);
      } else {
        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(in, readHeader, PendingIntent.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(in, validate);
    return new PendingIntentHolder(pendingIntent);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PendingIntentHolder[size];
  }
}
