/*
 * Converts codes between character maps and number bases, and builds the check characters that
 * CodeValidator.verifyChecksum accepts. mapString rewrites text into another alphabet one
 * character at a time through mapChar. convertBase reads a string in one radix and writes it in
 * another, padded with zeros. computeCheckChar weights and folds each character's map index, and
 * insertDashes groups characters in fours. Every method is static and keeps no state, so calls can
 * come in any order.
 */
package app.devicecode2;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class CodeAlphabet {

    // Puts a dash in front of every fourth character.
    public static final String insertDashes(String text) {
        Collection destination = new ArrayList<>(text.length());
        int position = 0;
        int index = 0;
        while (position < text.length()) {
            char item = text.charAt(position);
            int nextIndex = index + 1;
            // Indexes 0, 4, 8 and so on get a leading dash, so ABCDEFGH builds up as -ABCD-EFGH.
            destination.add((index % 4 == 0 ? "-" : "") + item);
            position++;
            index = nextIndex;
        }
        // Dropping one character removes the dash added before index 0, giving ABCD-EFGH; empty
        // text stays empty.
        return StringsKt.drop(CollectionsKt.joinToString(destination, "", "", "", -1, "...", null), 1);
    }

    public static final String mapString(String text, String sourceMap, String targetMap) {
        // Characters are matched by position, so both maps must be the same length. Otherwise the
        // mismatch throws IllegalStateException.
        if (sourceMap.length() != targetMap.length()) {
            throw new IllegalStateException("Source and target maps need to have same size");
        }
        Collection destination = new ArrayList<>(text.length());
        int index = 0;
        while (index < text.length()) {
            destination.add(Character.valueOf(mapChar(text.charAt(index), sourceMap, targetMap)));
            index++;
        }
        return CollectionsKt.joinToString(destination, "", "", "", -1, "...", null);
    }

    public static final String convertBase(String number, int from, int to, int size) {
        // Throws NumberFormatException when number is empty or holds a digit invalid for radix
        // from; for example, 1Q in base 28 reads as 1*28+26 = 54.
        BigInteger bigInteger = new BigInteger(number, from);
        // BigInteger writes letters in lower case; with base 16 and size 4 the value 54 becomes
        // 0036, and a result longer than size is neither padded nor cut.
        return StringsKt.padStart(bigInteger.toString(to), size, '0');
    }

    public static final char mapChar(char character, String sourceMap, String targetMap) {
        // Lookup is case-sensitive and returns the first match, so a map with repeated characters
        // maps to the earliest position.
        int index = StringsKt.indexOf(sourceMap, character, 0, false);
        if (index != -1) {
            return targetMap.charAt(index);
        }
        throw new IllegalArgumentException(("Character: " + character + " not found in source map:" + sourceMap).toString());
    }

    // Computes the check character for the text, weighting positions 2, 1, 2, ... from the start.
    public static final char computeCheckChar(String text, String map) {
        int index;
        int base = map.length();
        // Reversing starts the loop at the last character with weight 2, which lines up with
        // weight 1 that verifyChecksum gives the check character appended after it.
        String trimmed = StringsKt.reversed(text).toString();
        int length = trimmed.length();
        int sum = 0;
        int weight = 2;
        for (int i = 0; i < length; i++) {
            char c = trimmed.charAt(i);
            index = StringsKt.indexOf(map, c, 0, false);
            if (index != -1) {
                int charValue = index * weight;
                if (weight == 2) {
                    weight = 1;
                } else {
                    weight = 2;
                }
                // Products fold into a digit sum in the map's base: in a base-28 map, index 20
                // doubled is 40 and adds 40/28 + 40%28 = 1 + 12 = 13.
                sum += (charValue / base) + (charValue % base);
            } else {
                throw new IllegalArgumentException(("Character: " + c + " is not allowed:" + map).toString());
            }
        }
        // The outer modulo turns a sum that is already a multiple of base into index 0 rather than
        // base. With map 0123456789ABCDEFGHIJKLMNOPQR, text 1 sums to 2, so the check character is
        // index 26, Q.
        return map.charAt((base - (sum % base)) % base);
    }
}
