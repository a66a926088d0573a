/*
 * Rebuilds a GoogleSignInAccount from a Parcel laid out as a block of tagged fields read through
 * ParcelUtils. createFromParcel first gets the block's end position, then reads one field header
 * at a time. Each known field id is stored in a local, and unknown ids are skipped. All locals
 * then go to the account constructor. Fields missing from the parcel keep their defaults: null, or
 * 0 for the expiration.
 */
package signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
  @Override 
  public final Object[] newArray(int size) {
    return new GoogleSignInAccount[size];
  }

  @Override 
  public final Object createFromParcel(Parcel in) {
    // The returned value is the position where this object's data ends. The loop stops there, so
    // any data that follows the block is left for the caller.
    int awpSafeHeader = ParcelUtils.beginHeader(in);
    String id = null;
    String tokenId = null;
    String email = null;
    String displayName = null;
    Uri photoUrl = null;
    String serverAuthCode = null;
    long expirationSecs = 0;
    String accountKey = null;
    ArrayList<Scope> grantedScopes = null;
    String font = null;
    String givenName = null;
    while (in.dataPosition() < awpSafeHeader) {
      int header = ParcelUtils.readFieldHeader(in);
      // Ids 2 through 12 are read. Id 1, or any id above 12, falls to the default branch and is
      // skipped.
      switch (ParcelUtils.getFieldId(header)) {
        case 2:
          id = ParcelUtils.readString(in, header);
          break;
        case 3:
          tokenId = ParcelUtils.readString(in, header);
          break;
        case 4:
          email = ParcelUtils.readString(in, header);
          break;
        case 5:
          displayName = ParcelUtils.readString(in, header);
          break;
        case 6:
          photoUrl = ParcelUtils.readParcelable(in, header, Uri.CREATOR);
          break;
        case 7:
          serverAuthCode = ParcelUtils.readString(in, header);
          break;
        case 8:
          expirationSecs = ParcelUtils.readLong(in, header);
          break;
        case 9:
          accountKey = ParcelUtils.readString(in, header);
          break;
        case 10:
          grantedScopes = ParcelUtils.readTypedList(in, header, Scope.CREATOR);
          break;
        case 11:
          font = ParcelUtils.readString(in, header);
          break;
        case 12:
          givenName = ParcelUtils.readString(in, header);
          break;
        default:
          // Skipping uses the header's own size so the next header is read at the right position.
          ParcelUtils.skipField(in, header);
          break;
      }
    }
    // Given the same end position, so the parcel is left at the end of the block the loop
    // consumed.
    ParcelUtils.endHeader(in, awpSafeHeader);
    return new GoogleSignInAccount(id, tokenId, email, displayName, photoUrl, serverAuthCode, expirationSecs, accountKey, grantedScopes, font, givenName);
  }
}
