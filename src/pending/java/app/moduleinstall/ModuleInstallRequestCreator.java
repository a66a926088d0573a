/*
 * Rebuilds a ModuleInstallRequest from a parcel written by its writeToParcel. It reads the
 * object's end position, then loops over tagged fields until the read position reaches that end.
 * Each field is assigned by its id, and unknown ids are skipped, so fields may arrive in any order
 * or be absent.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.ui5.AppVersion;

import safeparcel.ParcelUtils;

public final class ModuleInstallRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcelIn) {
        int size = ParcelUtils.beginObject(parcelIn);
        // Absent fields keep these defaults: null strings, a null list and a false flag. A missing
        // feature list then reaches the constructor's checkNotNull.
        String packageName = null;
        String tag = null;
        ArrayList features = null;

        boolean forceInstall = false;
        // size is the end offset of the object rather than a length, because it is compared with
        // the parcel's data position.
        while (parcelIn.dataPosition() < size) {
            int header = ParcelUtils.readHeader(parcelIn);
            switch (ParcelUtils.getFieldId(header)) {
                case 1:
                    features = ParcelUtils.readTypedList(parcelIn, header, AppVersion.CREATOR);
                    break;
                case 2:
                    forceInstall = ParcelUtils.readBoolean(parcelIn, header);
                    break;
                case 3:
                    tag = ParcelUtils.readString(parcelIn, header);
                    break;
                case 4:
                    packageName = ParcelUtils.readString(parcelIn, header);
                    break;
                default:
                    // Skipping an unknown field keeps the loop aligned on the next field header.
                    ParcelUtils.skipField(parcelIn, header);
            }
        }

        ParcelUtils.endObject(parcelIn, size);
        return new ModuleInstallRequest(features, forceInstall, tag, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallRequest[size];
    }

}
