/*
 * Holds one call log entry, made of its type, number, cached name and date, and can be written to
 * and rebuilt from an Android Parcel so it can be passed between components. writeToParcel and the
 * Parcel constructor must keep the same field order: type, number, cached name, date.
 */
package com.quanorix.smstoolapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * helper class for CallLog API
 */
public class CallLogItem implements Parcelable {

    public int m_type;
    public String m_number;
    public String m_cachedName;
    /**
     * Call date as a long, parsed from the call log's date column.
     */
    public long m_date;


    public CallLogItem() {

    }

    public String getCachedName() {
        return m_cachedName;
    }

    public long getDate() {
        return m_date;
    }

    public String getNumber() {
        return m_number;
    }

    public int getType() {
        return m_type;
    }

    public void setCachedName(String cachedName) {
        m_cachedName = cachedName;
    }

    public void setDate(long date) {
        m_date = date;
    }

    public void setNumber(String number) {
        m_number = number;
    }

    public void setType(int type) {
        m_type = type;
    }

    // parcelable interface

    public static final Parcelable.Creator<CallLogItem> CREATOR = new Creator<CallLogItem>() {

        // Lets the Parcelable framework allocate typed arrays when it unpacks lists of items.
        @Override
        public CallLogItem[] newArray(int size) {
            return new CallLogItem[size];
        }

        @Override
        public CallLogItem createFromParcel(Parcel source) {
            return new CallLogItem(source);
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. Swapping the two string writes
        // would silently swap the number and the name on the receiving side.
        dest.writeInt(m_type);
        dest.writeString(m_number);
        dest.writeString(m_cachedName);
        dest.writeLong(m_date);
    }

    /**
     * Constructor used by Parcelable interface
     *
     * @param in source Parcel
     */
    public CallLogItem(Parcel in) {
        // Reads back in the same order that writeToParcel wrote.
        m_type = in.readInt();
        m_number = in.readString();
        m_cachedName = in.readString();
        m_date = in.readLong();
    }
}
