/*
 * Bundles product and deal codes for a premium and a free offering into one value object with
 * field-by-field equality. The premium product code is a raw long, while the premium deal and both
 * free fields are ProductCode and DealCode objects, any of which equals and hashCode accept as
 * null.
 */
package app.license2;

import kotlin.jvm.internal.Intrinsics;

public final class ProductCodes {
    public final ProductCode freeCode;
    public final DealCode freeDeal;
    /**
     * Raw long rather than a ProductCode object, so it cannot be null and is compared with != in
     * equals.
     */
    public final long premiumCode;
    public final DealCode premiumDeal;

    public ProductCodes(long premiumCode, DealCode premiumDeal, ProductCode freeCode, DealCode freeDeal) {
        this.premiumCode = premiumCode;
        this.premiumDeal = premiumDeal;
        this.freeCode = freeCode;
        this.freeDeal = freeDeal;
    }

    public final ProductCode getFreeCode() {
        return this.freeCode;
    }

    public final DealCode getFreeDeal() {
        return this.freeDeal;
    }

    public final long getPremiumCode() {
        return this.premiumCode;
    }

    public final DealCode getPremiumDeal() {
        return this.premiumDeal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductCodes)) {
            return false;
        }
        ProductCodes productCodes = (ProductCodes) obj;
        // premiumCode is compared as a raw long; the other three
        // fields are compared through Intrinsics.areEqual.
        if (this.premiumCode != productCodes.premiumCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.premiumDeal, productCodes.premiumDeal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.freeCode, productCodes.freeCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.freeDeal, productCodes.freeDeal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null premiumDeal, freeCode or freeDeal contributes 0; both codes are hashed by their
        // raw value through Long.hashCode.
        int iHashCodeImpl = (((Long.hashCode(this.premiumCode) * 31) + (this.premiumDeal == null ? 0 : Long.hashCode(this.premiumDeal.getValue()))) * 31) + (this.freeCode == null ? 0 : Long.hashCode(this.freeCode.getValue()));
        // Worked example: premiumCode 1 with all three objects null gives Long.hashCode(1) = 1,
        // then (1*31+0)*31+0 = 961, and 961*31+0 = 29791.
        DealCode dealCode = this.freeDeal;
        return (iHashCodeImpl * 31) + (dealCode != null ? Long.hashCode(dealCode.getValue()) : 0);
    }

    @Override
    public String toString() {
        // Only premiumCode is formatted as its ProductCode; the other fields use
        // their own toString.
        return "ProductCodes(premiumCode=" + "ProductCode(value=" + this.premiumCode + ')' + ", premiumDeal=" + this.premiumDeal + ", freeCode=" + this.freeCode + ", freeDeal=" + this.freeDeal + ')';
    }
}
