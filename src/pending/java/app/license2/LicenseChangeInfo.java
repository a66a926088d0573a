/*
 * Value object pairing a license id string with a LicenseTier; equality, hashing and text for the
 * id go through LicensePublicId's static helpers instead of String's own methods.
 */
package app.license2;

public final class LicenseChangeInfo {
    public final String licenseId;
    public final LicenseTier licenseType;

    public LicenseChangeInfo(String licenseId, LicenseTier licenseType) {
        this.licenseId = licenseId;
        this.licenseType = licenseType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LicenseChangeInfo)) {
            return false;
        }
        LicenseChangeInfo licenseChangeInfo = (LicenseChangeInfo) obj;
        if (!LicensePublicId.areEqual(this.licenseId, licenseChangeInfo.licenseId)) {
            return false;
        }
        // The tier is compared by reference, so both sides must hold the same LicenseTier object.
        return this.licenseType == licenseChangeInfo.licenseType;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as idHash*31 + tierHash, covering the same two fields that
        // equals checks.
        return LicensePublicId.hashCodeImpl(this.licenseId) * 31 + this.licenseType.hashCode();
    }

    @Override
    public String toString() {
        return "LicenseChangeInfo(licenseId=" + LicensePublicId.toStringImpl(this.licenseId) + ", licenseType=" + this.licenseType + ')';
    }
}
