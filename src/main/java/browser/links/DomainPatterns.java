/*
 * Classifies host patterns that hold wildcards. isWildcardHost first requires a '*' or '?'. It
 * then strips '.', '/' and '*' from both ends with trimSeparators, and counts the remaining domain
 * levels with countDomainLevels, which splits on '.' and '/' through indexOfAny. A pattern counts
 * as a wildcard host when nothing is left after trimming or when at most two levels remain.
 */
package browser.links;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import com.quanorix.utilities.StringUtils;

public abstract class DomainPatterns {

    /**
     * '?' is not a separator, so a leading or trailing '?' survives trimming and is handled as a
     * segment instead.
     */
    public static final Set<Character> separators = new LinkedHashSet<>(
            Arrays.asList('.', '/', '*'));

    public static boolean containsWildcard(String domainPattern) {
        return domainPattern.contains("*") || domainPattern.contains("?");
    }

    public static boolean isWildcardHost(String hostContainingWildcard) {
        if (!containsWildcard(hostContainingWildcard)) {
            return false;
        } else {
            String withStrippedSeparators = trimSeparators(hostContainingWildcard);

            // An input made only of separators, such as "*" or "*./", trims to empty and is
            // accepted.
            if (withStrippedSeparators.length() == 0) {
                return true;
            }

            // Example: "*.example.com" trims to "example.com", which has two levels, so the result
            // is true. "*.mail.example.com" leaves three levels, so the result is false.
            return countDomainLevels(withStrippedSeparators) <= 2;
        }
    }

    /**
     * Strips both ends by stripping the front, reversing, stripping the front again and reversing
     * back. For example, "*.example.com/" becomes "example.com".
     */
    public static String trimSeparators(String s) {
        String leadingStripped = trimLeadingSeparators(s);
        StringBuilder stringBuilder = new StringBuilder(leadingStripped);
        String reversed = stringBuilder.reverse().toString();
        String result = trimLeadingSeparators(reversed);
        return new StringBuilder(result).reverse().toString();
    }

    public static String trimLeadingSeparators(String s) {
        int i = 0;
        for (; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (!separators.contains(c)) {
                break;
            }
        }
        // When every char is a separator, i reaches the length and the result is empty.
        return s.substring(i);
    }

    /**
     * Counts segments between '.' or '/' that are not numbers by StringUtils.isNumber, not made
     * only of '?', and free of '*'. Empty segments from doubled or edge separators are skipped and
     * do not break a run of numeric parts. For example, "a.??.b*.c" counts "a" and "c", giving 2.
     */
    public static int countDomainLevels(String input) {
        int segmentStart = 0;
        int domainLevels = 0;
        int consecutiveNumericParts = 0;
        int segmentEnd;

        do {
            segmentEnd = indexOfAny(input, segmentStart, '/', '.');
            String segment;

            if (segmentEnd == -1) {
                segment = input.substring(segmentStart);
            } else {
                segment = input.substring(segmentStart, segmentEnd);
            }

            if (!segment.isEmpty()) {

                boolean isNumeric = StringUtils.isNumber(segment);
                boolean consistsOfQuestion = segment.replace("?", "").length() == 0;
                boolean containsStar = segment.contains("*");

                if (!isNumeric && !consistsOfQuestion && !containsStar) {
                    domainLevels++;
                }

                if (isNumeric) {
                    consecutiveNumericParts++;
                } else {
                    consecutiveNumericParts = 0;
                }

                // four numeric parts in a row count as one more level (an IPv4 address)
                if (consecutiveNumericParts >= 4) {
                    domainLevels++;
                    consecutiveNumericParts = 0;
                }
            }

            // The segment after the last separator is processed in the final pass, when segmentEnd
            // is -1, and then the loop ends.
            if (segmentEnd != -1) {
                segmentStart = segmentEnd + 1;
            }
        } while (segmentEnd != -1);

        return domainLevels;
    }

    /**
     * Returns the smallest index at or after startIndex of any of the given chars, or -1 if none
     * occurs. For example, "a.b/c" from 0 gives 1, because '.' at 1 comes before '/' at 3.
     */
    public static int indexOfAny(String input, int startIndex, char... characters) {
        int minIndex = -1;
        for (char c : characters) {
            int result = input.indexOf(c, startIndex);
            if (result != -1 && (minIndex == -1 || result < minIndex)) {
                minIndex = result;
            }
        }

        return minIndex;
    }
}
