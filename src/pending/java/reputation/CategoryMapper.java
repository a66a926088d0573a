/*
 * Translates each ResolveCategory value one-to-one into the Verdict of the same name; mapCategory
 * only delegates to toVerdict.
 */
package reputation;

import app.blacklist.Verdict;
import com.quanorix.scamcore.next.entity.ResolveCategory;

public abstract class CategoryMapper {

    public static final Verdict mapCategory(ResolveCategory resolveCategory) {
        return toVerdict(resolveCategory);
    }

    public static final Verdict toVerdict(ResolveCategory resolveCategory) {
        // A null category throws NullPointerException from the enum switch; an unmatched value
        // throws NoWhenBranchMatchedException.
        switch (resolveCategory) {
            case CLEAN:
                return Verdict.CLEAN;
            case SCAM:
                return Verdict.SCAM;
            case MALWARE:
                return Verdict.MALWARE;
            case PHISHING:
                return Verdict.PHISHING;
            case UNRESOLVED:
                return Verdict.UNRESOLVED;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
