/*
 * Builds a "DeviceLocation" report whose Data dict holds latitude, longitude, altitude, accuracy
 * and provider of the DeviceLocation passed to the constructor. A null location throws
 * NullPointerException only when build() runs.
 */
package app.quarantine3;

import com.quanorix.commoncore.common.entities.DeviceLocation;

import app.config6.NullSafeStrings;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;

public class LocationItem extends ReportBase {
    public DeviceLocation location;

    public LocationItem(DeviceLocation deviceLocation) {
        super("DeviceLocation");
        this.location = deviceLocation;
    }

    public final MdmMessageObject buildLocationData() {
        MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
        // Double values are narrowed to float, which keeps only about seven significant digits of
        // each coordinate.
        plistDict.addFloatProperty("Latitude", (float) this.location.getLatitude());
        plistDict.addFloatProperty("Longitude", (float) this.location.getLongitude());
        plistDict.addFloatProperty("Altitude", (float) this.location.getAltitude());
        plistDict.addStringProperty("Provider", NullSafeStrings.nullToEmpty(this.location.getProvider()));
        plistDict.addFloatProperty("Accuracy", (float) this.location.getAccuracy());
        return plistDict;
    }

    @Override
    public MdmMessageObjectDict build() {
        return super.build().addObject("Data", buildLocationData());
    }
}
