/*
 * Maps ResolveCategory constants to fixed integer codes and back. The two switches are inverse for
 * codes 0, 1, 2, 3 and 5.
 */
package app.category;

import com.quanorix.scamcore.next.entity.ResolveCategory;

import kotlin.NoWhenBranchMatchedException;

/**
 * Converts between numeric category codes and {@link ResolveCategory}. Unrecognized codes map to
 * {@link ResolveCategory#UNRESOLVED}.
 */
public final class ResolveCategoryMapper {

    /**
     * Stateless shared instance.
     */
    public static final ResolveCategoryMapper INSTANCE = new ResolveCategoryMapper();

    public final int toCode(ResolveCategory category) {
        // A null category makes this enum switch throw NullPointerException before any case is
        // checked.
        switch (category)
        {
            case CLEAN: return 0;
            case MALWARE: return 2;
            case PHISHING: return 1;
            case SCAM: return 5;
            case UNRESOLVED: return 3;
            default: break;
        }
        // Reached only for an enum constant not listed above.
        throw new NoWhenBranchMatchedException();
    }

    public final ResolveCategory fromCode(int code) {
        switch (code) {
            case 0:
                return ResolveCategory.CLEAN;
            case 1:
                return ResolveCategory.PHISHING;
            case 2:
                return ResolveCategory.MALWARE;
            case 3:
                return ResolveCategory.UNRESOLVED;
            // Code 4, negatives and any other unlisted value land here. So fromCode(toCode(x))
            // returns x, but toCode(fromCode(4)) gives 3.
            default:
                return ResolveCategory.UNRESOLVED;
            case 5:
                return ResolveCategory.SCAM;
        }
    }
}
