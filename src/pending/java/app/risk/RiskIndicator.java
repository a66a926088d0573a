/*
 * Immutable record of one partial risk finding: a risk score tied to a Link, a label,
 * EvaluatorMetrics, a list of extra data and a RiskCategory. The three constructors chain down to
 * the primary one, and the mask-taking form substitutes defaults for data and category before
 * delegating. equals, hashCode and toString all walk the fields in the order risk, link, label,
 * metrics, data, category.
 */
package app.risk;

import com.quanorix.feature.antiphishing.domain.riskmodel.RiskCategory;

import java.util.List;

import blacklist.EvaluatorMetrics;
import link.Link;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RiskIndicator {
    public final RiskCategory category;
    public final List<Object> data;
    public final Link link;
    public final String label;
    public final EvaluatorMetrics metrics;
    public final float risk;

    /**
     * Ignores the marker and forwards the six values unchanged to the primary constructor.
     */
    public RiskIndicator(float f, Link link, String str, EvaluatorMetrics evaluatorMetrics, List list, RiskCategory riskCategory, DefaultConstructorMarker constructorMarker) {
        this(f, link, str, evaluatorMetrics, list, riskCategory);
    }

    // Bit 0x10 of the mask selects an empty data list, bit 0x20 the UNDEFINED category.
    public RiskIndicator(float f, Link link, String str, EvaluatorMetrics evaluatorMetrics, List list, RiskCategory riskCategory, int defaultsMask, DefaultConstructorMarker constructorMarker) {
        // Other mask bits are ignored; for example, mask 0x30 replaces both values, while mask
        // 0x10 keeps the caller's category. The trailing null only selects the marker constructor.
        this(f, link, str, evaluatorMetrics, (defaultsMask & 0x10) != 0 ? CollectionsKt.emptyList() : list, (defaultsMask & 0x20) != 0 ? RiskCategory.UNDEFINED : riskCategory, null);
    }

    public final RiskCategory getCategory() {
        return this.category;
    }

    public final List<Object> getData() {
        return this.data;
    }

    public final float getRisk() {
        return this.risk;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RiskIndicator)) {
            return false;
        }
        RiskIndicator riskIndicator = (RiskIndicator) obj;
        // risk goes through Risk.equalsImpl; the other fields use null-safe equality, except
        // category, which is compared by identity.
        return Risk.equalsImpl(this.risk, riskIndicator.risk) && Intrinsics.areEqual(this.link, riskIndicator.link) && Intrinsics.areEqual(this.label, riskIndicator.label) && Intrinsics.areEqual(this.metrics, riskIndicator.metrics) && Intrinsics.areEqual(this.data, riskIndicator.data) && this.category == riskIndicator.category;
    }

    public int hashCode() {
        // Folds as total * 31 + fieldHash, starting from the risk hash; every field other than
        // risk is dereferenced here, so each must be non-null for hashing.
        return (((((((((Risk.hashCodeImpl(this.risk) * 31) + this.link.hashCode()) * 31) + this.label.hashCode()) * 31) + this.metrics.hashCode()) * 31) + this.data.hashCode()) * 31) + this.category.hashCode();
    }

    public String toString() {
        String riskText = Risk.toStringImpl(this.risk);
        Link link = this.link;
        String str = this.label;
        EvaluatorMetrics evaluatorMetrics = this.metrics;
        List<Object> list = this.data;
        return "RiskIndicator(risk=" + riskText + ", link=" + link + ", label=" + str + ", metrics=" + evaluatorMetrics + ", data=" + list + ", category=" + this.category + ")";
    }

    public RiskIndicator(float f, Link link, String str, EvaluatorMetrics evaluatorMetrics, List list, RiskCategory riskCategory) {
        this.risk = f;
        this.link = link;
        this.label = str;
        this.metrics = evaluatorMetrics;
        this.data = list;
        this.category = riskCategory;
    }
}
