/*
 * Base for Parcelable objects whose whole state travels as one Bundle. writeToParcel fills a new
 * Bundle through saveState, and readFromParcel reads a Bundle back and passes it to restoreState.
 * Both hooks do nothing by default. ParcelCreator rebuilds a subclass by reflection and then reads
 * its state.
 */
package app.notify2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorix.logger.Logger;

import java.lang.reflect.Array;

public abstract class ParcelableStateObject implements Parcelable {
    public void restoreState(Bundle state) {

    }

    public void saveState(Bundle state) {

    }

    public final void readFromParcel(Parcel in) {
        Bundle state = in.readBundle();
        // Uses the subclass's class loader so that the Bundle can unmarshal values of that
        // subclass's own classes.
        state.setClassLoader(this.getClass().getClassLoader());
        restoreState(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Bundle state = new Bundle();
        saveState(state);
        out.writeBundle(state);
    }

    public abstract void initialize();

    public static class ParcelCreator implements Parcelable.Creator {
        public Class type;

        public ParcelCreator(Class type) {
            this.type = type;
        }

        @Override
        public ParcelableStateObject createFromParcel(Parcel source) {
            // newInstance needs an accessible no-arg constructor. If it fails, null is returned.
            // If only readFromParcel fails, the new instance is still returned, with partly
            // restored state. Either failure is logged at verbose level.
            ParcelableStateObject category = null;
            try {
                category = (ParcelableStateObject) type.newInstance();
                category.readFromParcel(source);
            } catch (Exception e) {
                Logger.verbose(getClass(), "8f29aba983cc98347ee8d03fc11ec9c1d38abdb9d5b70b25d5efe74a527b1e79", e);
            }
            return category;
        }

        @Override
        public ParcelableStateObject[] newArray(int size) {
            // The array's component type is the stored subclass, so the cast holds only when type
            // is a ParcelableStateObject subclass.
            return (ParcelableStateObject[]) Array.newInstance(type, size);
        }
    }
}
