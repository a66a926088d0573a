package pagescan;

import kotlin.LazyKt;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class AutofillPatterns {
    /**
     * Autocomplete tokens that mark card-number, expiry and security-code fields.
     */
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

    public static au0.o_2 createInputPattern() {
        return new au0.o_2("<input\\b[^>]*>");
    }

    public static au0.o_2 createFormPattern() {
        // The match is reluctant, so a form match ends at the first closing form tag.
        return new au0.o_2("<form\\b[^>]*>[\\s\\S]*?</form>");
    }

    public static au0.o_2 createAutocompletePattern() {
        // Quotes are optional. Group 1 stops at a quote, whitespace or '>', so
        // autocomplete="cc-exp" gives cc-exp.
        return new au0.o_2("autocomplete=[\"']?([^\"'\\s>]+)[\"']?");
    }

    public static au0.o_2 createTypePattern() {
        // Same rule as the autocomplete pattern, applied to the type attribute value in group 1.
        return new au0.o_2("type=[\"']?([^\"'\\s>]+)[\"']?");
    }
}
