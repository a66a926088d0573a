/*
 * Builds a "UsedLicense" report, schema version 2, whose Data array holds at most one dict
 * describing the license. A null license, or one equal to LicenseStatus.EMPTY, yields an empty
 * array while the base report fields are kept. The seat id, seat name and activation flag come
 * from the constructor, and the rest is read from LicenseStatus.
 */
package app.quarantine3;

import app.license6.LicenseStatus;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import report.ReportScope;

public class LicenseItem extends ReportBase {
    public boolean activatedByEra;
    public LicenseStatus license;
    public String seatId;
    public String seatName;

    public LicenseItem(ReportScope.Kind kind, LicenseStatus licenseStatus, String seatId, String seatName, boolean activatedByEra) {
        super(kind, "UsedLicense");
        this.license = licenseStatus;
        this.activatedByEra = activatedByEra;
        this.seatId = seatId;
        this.seatName = seatName;
    }

    @Override
    public MdmMessageObjectDict build() {
        MdmMessageObjectArray plistArray = new MdmMessageObjectArray();
        MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
        LicenseStatus licenseStatus = this.license;
        if (licenseStatus != null && !licenseStatus.equals(LicenseStatus.EMPTY)) {
            plistDict.addStringProperty("SeatId", this.seatId);
            plistDict.addStringProperty("LicenseProductName", this.license.getContactEmail());
            plistDict.addStringProperty("LicensePublicId", this.license.getPublicId());
            // A non-expiring license gets LicenseRenewalPeriod; otherwise LicenseExpirationDate is
            // added when there is no active flag or there is an expiration; if neither holds, both
            // keys are left out.
            if (this.license.isNonExpiring()) {
                plistDict.addIntegerProperty("LicenseRenewalPeriod", this.license.getSeats());
            } else if (!this.license.hasActiveFlag() || this.license.hasExpiration()) {
                // Milliseconds are turned into whole seconds, so 5,000 ms give 5; a seconds value
                // above Integer.MAX_VALUE wraps when cast to int.
                plistDict.addIntegerProperty("LicenseExpirationDate", (int) (this.license.getExpiryMillis() / 1000));
            }
            plistDict.addBooleanProperty("ActivatedByEra", this.activatedByEra);
            plistDict.addLongProperty("ProductCode", this.license.getIssuedMillis());
            plistDict.addStringProperty("SeatName", this.seatName);
            plistDict.addStringProperty("LicenseType", this.license.getLicenseType().toString());
            plistDict.addIntegerProperty("LicenseFlags", this.license.getFlags());
            plistDict.addStringProperty("LicenseModelType", this.license.getType());
            plistDict.addStringProperty("LicenseModelStatus", this.license.getStatusName());
            plistArray.addObject(plistDict);
        }
        return super.build().addObject("Data", plistArray);
    }

    @Override
    public int getSchemaVersion() {
        return 2;
    }
}
