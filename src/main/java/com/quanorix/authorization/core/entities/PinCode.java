/*
 * Holds a PIN as it is typed, as raw text plus a completeness flag, and can be carried through an
 * Android Parcel.
 */
package com.quanorix.authorization.core.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PinCode implements Parcelable {

    public String m_rawCode = "";
    public boolean m_isComplete;

    public PinCode() {
        super();
    }

    public String getRawCode() {
        return m_rawCode;
    }

    public int getRawLength() {
        // Treats a null code as length 0. This case arises after setRawCode(null) or when an
        // unparcelled string is null.
        return (m_rawCode != null) ? m_rawCode.length() : 0;
    }

    public void reset() {
        m_rawCode = "";
        m_isComplete = false;
    }

    public void setComplete(boolean isComplete) {
        m_isComplete = isComplete;
    }

    /**
     * Any change to the text clears completeness, so the caller must call setComplete(true) again
     * after the final edit.
     */
    public void setRawCode(String rawCode) {
        m_rawCode = rawCode;
        m_isComplete = false;
    }

    // Parcelable

    public static final Parcelable.Creator<PinCode> CREATOR = new Parcelable.Creator<PinCode>() {

        @Override
        public PinCode createFromParcel(Parcel source) {
            return new PinCode(source);
        }

        @Override
        public PinCode[] newArray(int size) {
            return new PinCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order, string then byte, must match the read order in the Parcel constructor.
        parcel.writeString(m_rawCode);
        parcel.writeByte((byte) (m_isComplete ? 1 : 0));
    }

    public PinCode(Parcel in) {
        m_rawCode = in.readString();
        // The flag is read back from the single byte that writeToParcel writes, 1 or 0.
        m_isComplete = in.readByte() != 0;
    }
}
