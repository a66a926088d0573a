/*
 * Rebuilds GoogleSignInOptions from a Parcel block of tagged fields read through ParcelUtils. The
 * end position comes first. Then each field header is read in turn, and its id picks which local
 * receives the value; unknown ids are skipped. All ten locals are passed to the options
 * constructor in one call at the end.
 */
package signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtils;
import app.signin.extra.SignInExtra;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
  @Override 
  public final Object[] newArray(int size) {
    return new GoogleSignInOptions[size];
  }

  @Override 
  public final Object createFromParcel(Parcel in) {
    int awpSafeHeader = ParcelUtils.beginHeader(in);
    // Defaults apply when a field is absent: version 0, false for the three flags, and null for
    // lists, account and strings.
    int versionCode = 0;
    ArrayList<Scope> scopes = null;
    Account account = null;
    boolean idToken = false;
    boolean serverAuthCode = false;
    boolean forceConsent = false;
    String tokenId = null;
    String email = null;
    ArrayList<SignInExtra> extras = null;
    String id = null;
    while (in.dataPosition() < awpSafeHeader) {
      int header = ParcelUtils.readFieldHeader(in);
      switch (ParcelUtils.getFieldId(header)) {
        // Fields are keyed by id, not by order, so the loop accepts them in any sequence. A
        // repeated id keeps the last value read.
        case 1:
          versionCode = ParcelUtils.readInt(in, header);
          break;
        case 2:
          scopes = ParcelUtils.readTypedList(in, header, Scope.CREATOR);
          break;
        case 3:
          account = ParcelUtils.readParcelable(in, header, Account.CREATOR);
          break;
        case 4:
          idToken = ParcelUtils.readBoolean(in, header);
          break;
        case 5:
          serverAuthCode = ParcelUtils.readBoolean(in, header);
          break;
        case 6:
          forceConsent = ParcelUtils.readBoolean(in, header);
          break;
        case 7:
          tokenId = ParcelUtils.readString(in, header);
          break;
        case 8:
          email = ParcelUtils.readString(in, header);
          break;
        case 9:
          // Extras are read as a typed list built with SignInExtra.CREATOR, just as scopes use
          // Scope.CREATOR.
          extras = ParcelUtils.readTypedList(in, header, SignInExtra.CREATOR);
          break;
        case 10:
          id = ParcelUtils.readString(in, header);
          break;
        default:
          // Unknown ids are skipped by their declared size, so options with extra fields still
          // parse.
          ParcelUtils.skipField(in, header);
          break;
      }
    }
    // Closes the block at the end position given by beginHeader.
    ParcelUtils.endHeader(in, awpSafeHeader);
    return new GoogleSignInOptions(versionCode, scopes, account, idToken, serverAuthCode, forceConsent, tokenId, email, extras, id);
  }
}
