/*
 * Carries one photo's content Uri, camera facing and timestamp as an immutable value that can be
 * passed through a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR is what the platform calls to rebuild records and arrays of them.
 */
package app.resolver;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import camera2.CameraFacing;

public class PhotoRecord implements Parcelable {
    public static final Creator<PhotoRecord> CREATOR = new Creator<PhotoRecord>() {
        @Override
        public PhotoRecord createFromParcel(Parcel in) {
            return new PhotoRecord(in);
        }

        @Override
        public PhotoRecord[] newArray(int size) {
            return new PhotoRecord[size];
        }
    };
    /**
     * Placeholder meaning "no photo": an empty Uri, rear facing and a zero timestamp.
     */
    public static final PhotoRecord NO_PHOTO = new PhotoRecord(Uri.EMPTY, CameraFacing.REAR, 0);
    public final Uri uri;
    public final CameraFacing facing;
    public final long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as uri, facing, timestamp; the Parcel constructor reads in this same order, so
        // changing one side alone shifts every later field.
        dest.writeValue(this.uri);
        // Facing is sent as its int value and turned back with CameraFacing.fromValue when read.
        dest.writeInt(this.facing.getValue());
        dest.writeLong(this.timestamp);
    }

    public PhotoRecord(Parcel parcel) {
        this.uri = (Uri) parcel.readValue(Uri.class.getClassLoader());
        this.facing = CameraFacing.fromValue(parcel.readInt());
        this.timestamp = parcel.readLong();
    }

    public PhotoRecord(Uri uri, CameraFacing facing, long timestamp) {
        this.uri = uri;
        this.facing = facing;
        this.timestamp = timestamp;
    }
}
