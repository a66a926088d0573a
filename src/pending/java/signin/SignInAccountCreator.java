/*
 * Rebuilds a SignInAccount from a Parcel block of tagged fields. It reads the label, a nested
 * GoogleSignInAccount and an id token, then passes them to the constructor.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

public final class SignInAccountCreator implements Parcelable.Creator {
  @Override 
  public final Object[] newArray(int size) {
    return new SignInAccount[size];
  }

  @Override 
  public final Object createFromParcel(Parcel in) {
    int awpSafeHeader = ParcelUtils.beginHeader(in);
    // The two strings default to empty rather than null, so a parcel missing field 4 or 8 still
    // yields non-null strings. The account stays null if field 7 is absent.
    String accountLabel = "";
    GoogleSignInAccount account = null;
    String idToken = "";
    while (in.dataPosition() < awpSafeHeader) {
      int header = ParcelUtils.readFieldHeader(in);
      switch (ParcelUtils.getFieldId(header)) {
        // Only ids 4, 7 and 8 are read; every other id goes through skipField.
        case 4:
          accountLabel = ParcelUtils.readString(in, header);
          break;
        case 7:
          // The nested account is read inside this block using GoogleSignInAccount.CREATOR.
          account = ParcelUtils.readParcelable(in, header, GoogleSignInAccount.CREATOR);
          break;
        case 8:
          idToken = ParcelUtils.readString(in, header);
          break;
        default:
          ParcelUtils.skipField(in, header);
          break;
      }
    }
    ParcelUtils.endHeader(in, awpSafeHeader);
    return new SignInAccount(accountLabel, account, idToken);
  }
}
