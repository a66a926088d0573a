/*
 * Forwards each string to the TranslationEngine it was built with and returns that engine's
 * result.
 */
package app.guard;

import translation.TranslationEngine;

public class Translator {
    public final TranslationEngine translator;

    public Translator(TranslationEngine translator) {
        this.translator = translator;
    }

    public String translate(String str) {
        return this.translator.translate(str);
    }
}
