/*
 * Receiving side of the register callback. It decodes transaction code 1 into status, token and
 * metadata, then calls onRegistered.
 */
package cloudmessaging;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import apis.RequestMetadata;

public abstract class RegisterCallbackStub extends BaseStub
  implements RegisterCallback
{
  public RegisterCallbackStub()
  {
    super("com.google.android.gms.cloudmessaging.internal.IRegisterCallback");
  }

  @Override
  public final boolean dispatchTransaction(int i, Parcel paramParcel1, Parcel paramParcel2, int paramInt)
  {
    // Transaction code 1 carries the callback arguments.
    if (i == 1)
    {
      // Fields are read in the order the sender wrote them: status, token, then metadata.
      Status status = (Status)ParcelCodec.readParcelable(paramParcel1, Status.CREATOR);
      String str = paramParcel1.readString();
      RequestMetadata metadata = (RequestMetadata)ParcelCodec.readParcelable(paramParcel1, RequestMetadata.CREATOR);
      // Leftover bytes mean the sender wrote more than expected, so the parcel is rejected before
      // onRegistered runs.
      int j = paramParcel1.dataAvail();
      if (j > 0)
        throw new BadParcelableException(new StringBuilder(String.valueOf(j).length() + 45).append("Parcel data not fully consumed, unread size: ").append(j).toString());
      onRegistered(status, str, metadata);
      return true;
    }
    // Returning false tells Binder the code was not handled.
    return false;
  }
}
