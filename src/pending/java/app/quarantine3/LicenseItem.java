package app.quarantine3;

import app.license6.LicenseStatus;

import plist.PlistArray;
import plist.PlistDict;

import report.ReportScope;

/**
 * License report. Data holds at most one entry.
 */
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
    public PlistDict build() {
        PlistArray plistArray = new PlistArray();
        PlistDict plistDict = new PlistDict();
        LicenseStatus licenseStatus = this.license;
        // A null or EMPTY license gives an empty Data array.
        if (licenseStatus != null && !licenseStatus.equals(LicenseStatus.EMPTY)) {
            plistDict.putString("SeatId", this.seatId);
            plistDict.putString("LicenseProductName", this.license.getContactEmail());
            plistDict.putString("LicensePublicId", this.license.getPublicId());
            // Non-expiring licenses report the seat count as the renewal period. Otherwise the
            // expiry is written in whole seconds when there is no active flag or there is an
            // expiration. If neither condition holds, both keys are omitted.
            if (this.license.isNonExpiring()) {
                plistDict.putInteger("LicenseRenewalPeriod", this.license.getSeats());
            } else if (!this.license.hasActiveFlag() || this.license.hasExpiration()) {
                // Milliseconds become seconds before the int cast.
                plistDict.putInteger("LicenseExpirationDate", (int) (this.license.getExpiryMillis() / 1000));
            }
            plistDict.putBoolean("ActivatedByEra", this.activatedByEra);
            plistDict.putLong("ProductCode", this.license.getIssuedMillis());
            plistDict.putString("SeatName", this.seatName);
            plistDict.putString("LicenseType", this.license.getLicenseType().toString());
            plistDict.putInteger("LicenseFlags", this.license.getFlags());
            plistDict.putString("LicenseModelType", this.license.getType());
            plistDict.putString("LicenseModelStatus", this.license.getStatusName());
            plistArray.addItem(plistDict);
        }
        return super.build().putValue("Data", plistArray);
    }

    @Override
    public int getSchemaVersion() {
        return 2;
    }
}
