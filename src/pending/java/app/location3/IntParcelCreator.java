/*
 * Builds an IntParcel from a Parcel laid out in the header-and-field format that ParcelUtils
 * reads. Fields are read until the end offset from the object header. Field ids 1 and 2 give its
 * two ints, other ids are skipped, and a missing field stays 0.
 */
package app.location3;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtils;

public final class IntParcelCreator implements Parcelable.Creator {
	public IntParcelCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelUtils.readObjectHeader(parcel);
		int firstValue = 0;
		int secondValue = 0;

		while(parcel.dataPosition() < end) {
			int header = ParcelUtils.readHeader(parcel);
			switch(ParcelUtils.getFieldId(header)) {
			case 1:
				firstValue = ParcelUtils.readInt(parcel, header);
				break;
			case 2:
				secondValue = ParcelUtils.readInt(parcel, header);
				break;
			default:
				ParcelUtils.skipField(parcel, header);
			}
		}

		ParcelUtils.ensureAtEnd(parcel, end);
		return new IntParcel(firstValue, secondValue);
	}

	@Override
	public final Object[] newArray(int num) {
		return new IntParcel[num];
	}
}
