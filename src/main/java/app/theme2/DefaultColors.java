/*
 * Builds a Colors from a given Material scheme plus twenty fixed tokens, color66 to color85, which
 * are the same for both schemes.
 */
package app.theme2;

import androidx.compose.material3.ColorScheme;

import design.Colors;

public final class DefaultColors extends Colors {

    /**
     * requireNonNull runs as an argument of super, so a null scheme throws NullPointerException
     * before Colors is constructed.
     */
    public DefaultColors(ColorScheme tokens) {
        super(java.util.Objects.requireNonNull(tokens), ColorTokens.getColor66(), ColorTokens.getColor67(), ColorTokens.getColor68(), ColorTokens.getColor69(), ColorTokens.getColor70(), ColorTokens.getColor71(), ColorTokens.getColor72(), ColorTokens.getColor73(), ColorTokens.getColor74(), ColorTokens.getColor75(), ColorTokens.getColor76(), ColorTokens.getColor77(), ColorTokens.getColor78(), ColorTokens.getColor79(), ColorTokens.getColor80(), ColorTokens.getColor81(), ColorTokens.getColor82(), ColorTokens.getColor83(), ColorTokens.getColor84(), ColorTokens.getColor85(), null);
    }
}
