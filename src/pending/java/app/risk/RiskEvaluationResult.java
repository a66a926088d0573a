/*
 * Immutable result of a risk evaluation for one Link: a final risk score, the set of RiskIndicator
 * parts, a duration and a RiskCategory. The value-based equals, hashCode and toString take the
 * fields in the same order. They pass finalRisk through Risk's helpers and duration through b_2's
 * helpers rather than using the raw float and long directly.
 */
package app.risk;

import com.quanorix.feature.antiphishing.domain.riskmodel.RiskCategory;

import java.util.Set;

import bu0.b_2;
import link.Link;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RiskEvaluationResult {
    public final Link link;
    public final float finalRisk;
    public final Set<RiskIndicator> partialRisks;
    public final long duration;
    public final RiskCategory riskCategory;

    public RiskEvaluationResult(Link link, float f, Set<RiskIndicator> set, long j, RiskCategory riskCategory) {
        this.link = link;
        this.finalRisk = f;
        this.partialRisks = set;
        this.duration = j;
        this.riskCategory = riskCategory;
    }

    /**
     * Delegates to the primary constructor and ignores the marker; the raw Set is stored
     * unchecked.
     */
    public RiskEvaluationResult(Link link, float f, Set set, long j, RiskCategory riskCategory, DefaultConstructorMarker constructorMarker) {
        this(link, f, set, j, riskCategory);
    }

    public final float getFinalRisk() {
        return this.finalRisk;
    }

    public final RiskCategory getRiskCategory() {
        return this.riskCategory;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RiskEvaluationResult)) {
            return false;
        }
        RiskEvaluationResult riskEvaluationResult = (RiskEvaluationResult) obj;
        // riskCategory is compared with ==, so both results must hold the same instance;
        // partialRisks uses the set's own equals.
        return Intrinsics.areEqual(this.link, riskEvaluationResult.link) && Risk.equalsImpl(this.finalRisk, riskEvaluationResult.finalRisk) && Intrinsics.areEqual(this.partialRisks, riskEvaluationResult.partialRisks) && b_2.y(this.duration, riskEvaluationResult.duration) && this.riskCategory == riskEvaluationResult.riskCategory;
    }

    public int hashCode() {
        // Each field folds into the running total as total * 31 + fieldHash, in the order link,
        // finalRisk, partialRisks, duration, riskCategory.
        return (((((((this.link.hashCode() * 31) + Risk.hashCodeImpl(this.finalRisk)) * 31) + this.partialRisks.hashCode()) * 31) + b_2.N(this.duration)) * 31) + this.riskCategory.hashCode();
    }

    public String toString() {
        Link link = this.link;
        String finalRiskText = Risk.toStringImpl(this.finalRisk);
        Set<RiskIndicator> set = this.partialRisks;
        String durationText = b_2.Y(this.duration);
        return "RiskEvaluationResult(link=" + link + ", finalRisk=" + finalRiskText + ", partialRisks=" + set + ", duration=" + durationText + ", riskCategory=" + this.riskCategory + ")";
    }
}
