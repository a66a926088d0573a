/*
 * Wraps a single PendingIntent so it can travel as a safe-parcel object, stored as field 1.
 * PendingIntentHolderCreator reads it back.
 */
package app.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public class PendingIntentHolder extends AbstractSafeParcelable {

  @NonNull public static final Parcelable.Creator<PendingIntentHolder> CREATOR =
      new PendingIntentHolderCreator();

  public final PendingIntent pendingIntent;

  public PendingIntentHolder(PendingIntent pendingIntent) {
    this.pendingIntent = pendingIntent;
  }

  public PendingIntent getPendingIntent() {
    return pendingIntent;
  }

  @Override
  public void writeToParcel(Parcel dest, int flag) {
    int safeParcelStart = SafeParcelWriter.beginObjectHeader(dest);
    // The caller's parcel flags are passed through to the PendingIntent's own write.
    SafeParcelWriter.writeParcelable(dest, 1, getPendingIntent(), flag, false);
    SafeParcelWriter.finishObjectHeader(dest, safeParcelStart);
  }
}
