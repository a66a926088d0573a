/*
 * Value object that pairs a Link with an optional source app string and is exposed as a
 * RiskSource. Equality, hashing and printing treat a null sourceApp as a separate case and pass
 * non-null values through PackageName's helpers instead of plain String methods.
 */
package app.risk;

import link.Link;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import application.PackageName;

public final class BrilaVexSourceData implements RiskSource {
    public final Link link;
    public final String sourceApp;

    /**
     * Delegates to the two-argument constructor; the marker argument is ignored.
     */
    public BrilaVexSourceData(Link link, String str, DefaultConstructorMarker constructorMarker) {
        this(link, str);
    }

    @Override // app.risk.LinkHolder
    public Link getLink() {
        return this.link;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrilaVexSourceData)) {
            return false;
        }
        BrilaVexSourceData brilaVexSourceData = (BrilaVexSourceData) obj;
        if (!Intrinsics.areEqual(this.link, brilaVexSourceData.link)) {
            return false;
        }
        String str = this.sourceApp;
        String str2 = brilaVexSourceData.sourceApp;
        // Two null sourceApps match, and a null never matches a non-null value, so only two
        // non-null values reach PackageName.equalsImpl.
        if (str == null) {
            if (str2 != null) {
                return false;
            }
        } else {
            if (str2 == null) {
                return false;
            }
            if (!PackageName.equalsImpl(str, str2)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier combination: a null sourceApp adds 0, so in that case the result
        // is link.hashCode() * 31.
        int iHashCode = this.link.hashCode() * 31;
        String str = this.sourceApp;
        return iHashCode + (str == null ? 0 : PackageName.hashCodeImpl(str));
    }

    public String toString() {
        Link link = this.link;
        String sourceAppText = this.sourceApp;
        // A null sourceApp prints as the text null rather than going through
        // PackageName.toStringImpl.
        if (sourceAppText == null) {
            sourceAppText = "null";
        } else {
            sourceAppText = PackageName.toStringImpl(sourceAppText);
        }
        return "BrilaVexSourceData(link=" + link + ", sourceApp=" + sourceAppText + ")";
    }

    public BrilaVexSourceData(Link link, String str) {
        this.link = link;
        this.sourceApp = str;
    }
}
