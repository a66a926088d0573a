package app.quarantine3;

import com.quanorix.commoncore.common.entities.DeviceLocation;

import app.config6.NullSafeStrings;

import plist.PlistDict;
import plist.PlistObject;

public class LocationItem extends ReportBase {
    public DeviceLocation location;

    /**
     * deviceLocation must not be null, because buildLocationData dereferences it.
     */
    public LocationItem(DeviceLocation deviceLocation) {
        super("DeviceLocation");
        this.location = deviceLocation;
    }

    public final PlistObject buildLocationData() {
        PlistDict plistDict = new PlistDict();
        // Coordinates are narrowed from double to float, which keeps only about seven significant
        // digits.
        plistDict.putReal("Latitude", (float) this.location.getLatitude());
        plistDict.putReal("Longitude", (float) this.location.getLongitude());
        plistDict.putReal("Altitude", (float) this.location.getAltitude());
        // A null provider is written as an empty string.
        plistDict.putString("Provider", NullSafeStrings.nullToEmpty(this.location.getProvider()));
        plistDict.putReal("Accuracy", (float) this.location.getAccuracy());
        return plistDict;
    }

    @Override
    public PlistDict build() {
        return super.build().putValue("Data", buildLocationData());
    }
}
