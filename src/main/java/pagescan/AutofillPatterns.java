/*
 * Groups two fixed string sets (credit-card autocomplete tokens and input types) with four lazily
 * built regexes for spotting form, input, type and autocomplete markup in raw HTML text. Each
 * regex is compiled on the first access of its Lazy and then reused by that instance.
 */
package pagescan;

import kotlin.LazyKt;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class AutofillPatterns {
    public final Set creditCardAutocompleteTokens = SetsKt.setOf(new String[]{
            "cc-csc",
            "cc-exp",
            "cc-exp-month",
            "cc-exp-year",
            "cc-number"
    });

    public final Set inputTypes = SetsKt.setOf(new String[]{
            "password",
            "email",
            "tel",
            "number"
    });

    public final kotlin.Lazy formPattern = LazyKt.lazy(AutofillPatterns::createFormPattern);
    public final kotlin.Lazy inputPattern = LazyKt.lazy(AutofillPatterns::createInputPattern);
    public final kotlin.Lazy typePattern = LazyKt.lazy(AutofillPatterns::createTypePattern);
    public final kotlin.Lazy autocompletePattern = LazyKt.lazy(AutofillPatterns::createAutocompletePattern);

    public static kotlin.text.Regex createInputPattern() {
        return new kotlin.text.Regex("<input\\b[^>]*>");
    }

    public static kotlin.text.Regex createFormPattern() {
        // Non-greedy, so a match ends at the first closing form tag after the opening one.
        return new kotlin.text.Regex("<form\\b[^>]*>[\\s\\S]*?</form>");
    }

    public static kotlin.text.Regex createAutocompletePattern() {
        // Group 1 holds the bare value: autocomplete="cc-number" yields cc-number, and a
        // space-separated value keeps only its first token.
        return new kotlin.text.Regex("autocomplete=[\"']?([^\"'\\s>]+)[\"']?");
    }

    public static kotlin.text.Regex createTypePattern() {
        return new kotlin.text.Regex("type=[\"']?([^\"'\\s>]+)[\"']?");
    }
}
