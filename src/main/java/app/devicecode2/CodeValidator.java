/*
 * Checks that a code, with its check character included, sums to a multiple of the map length
 * under alternating weights, and throws IllegalArgumentException otherwise; codes built with
 * CodeAlphabet.computeCheckChar pass.
 */
package app.devicecode2;

import kotlin.text.StringsKt;

public final class CodeValidator {
    // Checks the code's check character, weighting positions 1, 2, 1, ... from the end.
    public final void verifyChecksum(String code, String map) {
        int index;
        int base = map.length();
        int sum = 0;
        int weight = 1;
        for (int i = code.length() - 1; -1 < i; i--) {
            char c = code.charAt(i);
            index = StringsKt.indexOf(map, c, 0, false);
            if (index != -1) {
                int charValue = index * weight;
                if (weight == 2) {
                    weight = 1;
                } else {
                    weight = 2;
                }
                // For 1Q in the base-28 map, Q adds 26 at weight 1 and 1 adds 2 at weight 2, so
                // the sum is 28 and the code passes; an empty code sums to 0 and passes too.
                sum += (charValue / base) + (charValue % base);
            } else {
                throw new IllegalArgumentException((code + " has character outside of map " + map).toString());
            }
        }
        int remainder = sum % base;
        if (remainder != 0) {
            throw new IllegalArgumentException((code + " does not have valid signature for map " + map).toString());
        }
    }
}
