/*
 * Builds a random string of the given length from digits and lowercase letters; a length of 0
 * gives "".
 */
package com.quanorix.commoncore.core.helpers;

import java.util.Random;

public class RandomStringHelper {

    public static String generateAlphanumericString(int length) {
        String result = "";
        final char[] A = new char[length];

        Random rand = new Random();

        for (int i = 0; i < A.length; i++) {
            // Values 0 to 9 become digits and 10 to 35 become 'a' to 'z', so 12 becomes 'c'.
            int c = rand.nextInt(36);
            if (c < 10) {
                A[i] = (char) ('0' + c);
            } else {
                A[i] = (char) ('a' + c - 10);
            }
        }

        result = new String(A);
        return result;
    }
}
