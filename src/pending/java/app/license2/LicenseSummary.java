/*
 * Holds one license's identity, state, product codes, deal code, owner, seat count, bundle and
 * renewal details as final public fields with getters, and gives it value-based equality. equals
 * walks the fields in a fixed order and returns false at the first mismatch. hashCode folds the
 * same fields with a multiplier of 31, and toString prints every field. licenseId, productCode and
 * owner are compared, hashed and printed through static helpers on LicensePublicId, ProductCode
 * and LicenseOwner applied to the raw value; dealCode uses such a helper only for hashing. The
 * nested Bundle2 wraps a single name and is the type of the parent field.
 */
package app.license2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable snapshot of one license; equals and hashCode cover all thirteen fields in the same
 * order.
 */
public final class LicenseSummary {
    /**
     * May be null: equals compares it null-safely and hashCode counts a null as 0.
     */
    public final DealCode dealCode;
    public final String licenseId;
    public final LicenseState licenseState;
    public final LicenseTier licenseType;
    public final long originalProductCode;
    public final String owner;
    /**
     * May be null for equals and hashCode, but a non-null parent whose name is null makes hashCode
     * throw.
     */
    public final Bundle2 parent;
    public final long productCode;
    public final String productName;
    public final boolean isSubscription;
    public final LicenseEdition renewalPeriod;
    /**
     * May be null; it is the last field in equals, hashCode and toString.
     */
    public final String transactionId;
    public final long seatCount;

    /**
     * Argument order differs from field order, and several arguments share long or String types,
     * so swapped arguments still compile.
     */
    public LicenseSummary(String licenseId, LicenseState licenseState, String productName, long productCode, DealCode dealCode, long originalProductCode, LicenseTier licenseType, String owner, long seatCount, Bundle2 parent, boolean isSubscription, LicenseEdition renewalPeriod, String transactionId) {
        // Arguments are stored without checks, so a null licenseState, productName, licenseType or
        // renewalPeriod is accepted here and only fails once hashCode dereferences it.
        this.licenseId = licenseId;
        this.licenseState = licenseState;
        this.productName = productName;
        this.productCode = productCode;
        this.dealCode = dealCode;
        this.originalProductCode = originalProductCode;
        this.licenseType = licenseType;
        this.owner = owner;
        this.seatCount = seatCount;
        this.parent = parent;
        this.isSubscription = isSubscription;
        this.renewalPeriod = renewalPeriod;
        this.transactionId = transactionId;
    }

    public final DealCode getDealCode() {
        return this.dealCode;
    }

    public final LicenseState getLicenseState() {
        return this.licenseState;
    }

    public final LicenseTier getLicenseType() {
        return this.licenseType;
    }

    public final long getOriginalProductCode() {
        return this.originalProductCode;
    }

    public final String getOwner() {
        return this.owner;
    }

    public final Bundle2 getParent() {
        return this.parent;
    }

    public final long getProductCode() {
        return this.productCode;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getLicenseId() {
        return this.licenseId;
    }

    public final LicenseEdition getRenewalPeriod() {
        return this.renewalPeriod;
    }

    public final long getSeatCount() {
        return this.seatCount;
    }

    public final boolean isSubscription() {
        return this.isSubscription;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null; the class is final, so any object passing this check has exactly
        // these fields.
        if (!(obj instanceof LicenseSummary)) {
            return false;
        }
        LicenseSummary licenseSummary = (LicenseSummary) obj;
        // licenseId is compared with LicensePublicId.areEqual on the raw strings rather than
        // String.equals, so equality follows that helper's rule.
        if (!LicensePublicId.areEqual(this.licenseId, licenseSummary.licenseId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.licenseState, licenseSummary.licenseState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productName, licenseSummary.productName)) {
            return false;
        }
        // productCode goes through ProductCode.areEqual; originalProductCode below is compared as
        // a plain long.
        if (!ProductCode.areEqual(this.productCode, licenseSummary.productCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dealCode, licenseSummary.dealCode)) {
            return false;
        }
        if (this.originalProductCode != licenseSummary.originalProductCode) {
            return false;
        }
        // licenseType here and renewalPeriod further down are compared by reference with !=, while
        // licenseState, productName and parent go through Intrinsics.areEqual.
        if (this.licenseType != licenseSummary.licenseType) {
            return false;
        }
        // owner may be null; LicenseOwner.areEqual runs only when both owners are non-null.
        String str = this.owner;
        String str2 = licenseSummary.owner;
        if (str == null) {
            if (str2 != null) {
                return false;
            }
        } else if (str2 == null || !LicenseOwner.areEqual(str, str2)) {
            return false;
        }
        if (this.seatCount != licenseSummary.seatCount) {
            return false;
        }
        // Intrinsics.areEqual accepts null on either side and otherwise calls Bundle2.equals,
        // which compares names.
        if (!Intrinsics.areEqual(this.parent, licenseSummary.parent)) {
            return false;
        }
        if (this.isSubscription != licenseSummary.isSubscription) {
            return false;
        }
        if (this.renewalPeriod != licenseSummary.renewalPeriod) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transactionId, licenseSummary.transactionId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // licenseState, productName, licenseType and renewalPeriod are dereferenced and must be
        // non-null. dealCode, owner, parent and transactionId may be null and count as 0. Each
        // step multiplies by 31, e.g. parts a then b give a*31+b.
        int iHashCodeImpl = ((((((LicensePublicId.hashCodeImpl(this.licenseId) * 31) + this.licenseState.hashCode()) * 31) + this.productName.hashCode()) * 31) + ProductCode.hashCodeImpl(this.productCode)) * 31;
        DealCode dealCode = this.dealCode;
        // dealCode is hashed by its raw value through DealCode.hashCodeImpl, not by the wrapper's
        // own hashCode.
        int iHashCode = (((((iHashCodeImpl + (dealCode == null ? 0 : DealCode.hashCodeImpl(dealCode.getValue()))) * 31) + Long.hashCode(this.originalProductCode)) * 31) + this.licenseType.hashCode()) * 31;
        String str = this.owner;
        // owner is hashed with LicenseOwner.hashCodeImpl to match the LicenseOwner.areEqual check
        // in equals, so summaries that are equal there also hash alike.
        int iHashCode2 = (((iHashCode + (str == null ? 0 : LicenseOwner.hashCodeImpl(str))) * 31) + Long.hashCode(this.seatCount)) * 31;
        Bundle2 bundle2 = this.parent;
        int iHashCode3 = (((((iHashCode2 + (bundle2 == null ? 0 : bundle2.hashCode())) * 31) + Boolean.hashCode(this.isSubscription)) * 31) + this.renewalPeriod.hashCode()) * 31;
        String str2 = this.transactionId;
        // With parts 1, 2 and 3 the folding gives (1*31+2)*31+3 = 1026; int arithmetic wraps
        // silently on overflow, and a null transactionId adds 0, leaving iHashCode3 as the result.
        return iHashCode3 + (str2 != null ? str2.hashCode() : 0);
    }

    /**
     * owner goes to LicenseOwner.toStringImpl only when non-null; dealCode, parent and
     * transactionId rely on string concatenation, which prints a null as null.
     */
    @Override
    public String toString() {
        // The id is labelled publicId here, not licenseId.
        return "LicenseSummary(publicId=" + LicensePublicId.toStringImpl(this.licenseId) + ", licenseState=" + this.licenseState + ", productName=" + this.productName + ", productCode=" + ProductCode.toStringImpl(this.productCode) + ", dealCode=" + this.dealCode + ", originalProductCode=" + this.originalProductCode + ", licenseType=" + this.licenseType + ", owner=" + (this.owner == null ? "null" : LicenseOwner.toStringImpl(this.owner)) + ", seatCount=" + this.seatCount + ", parent=" + this.parent + ", isSubscription=" + this.isSubscription + ", renewalPeriod=" + this.renewalPeriod + ", transactionId=" + this.transactionId + ')';
    }

    /**
     * Prints as "Bundle(name=...)", not Bundle2.
     */
    public static final class Bundle2 {
        public final String name;

        public Bundle2(String str) {
            this.name = str;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Bundle2)) {
                return false;
            }
            // Intrinsics.areEqual treats two null names as equal, so such bundles compare equal
            // even though they cannot be hashed.
            if (!Intrinsics.areEqual(this.name, ((Bundle2) obj).name)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // name must be non-null for hashCode, although equals accepts null.
            return this.name.hashCode();
        }

        @Override
        public String toString() {
            return "Bundle(name=" + this.name + ')';
        }
    }
}
