/*
 * Enumerates the activation kinds, each carrying a string id that matches its constant name.
 */
package app.licensing;

public enum ActivationType {
    FREE_ACTIVATION("FREE_ACTIVATION"),
    LICENSE_KEY("LICENSE_KEY"),
    PUBLIC_KEY("PUBLIC_KEY"),
    RESYNC("RESYNC"),
    AUTOMATIC("AUTOMATIC"),
    DEALCODE("DEALCODE"),
    AUTOMATIC_WITH_TRIAL("AUTOMATIC_WITH_TRIAL"),
    APP_MARKET("APP_MARKET"),
    UP_ACTIVATION("UP_ACTIVATION"),
    MECAC_ACTIVATION("MECAC_ACTIVATION"),
    EMBEDDED_TOKEN("EMBEDDED_TOKEN"),
    RA("RA");

    /**
     * Returned by getId, and for every constant here it equals name().
     */
    public final String value;

    private ActivationType(String str) {
        this.value = str;
    }

    /**
     * Builds a fresh array on each call, holding all twelve constants in declaration order, so a
     * caller may change it without affecting other callers.
     */
    public static ActivationType[] getAll() {
        return new ActivationType[]{FREE_ACTIVATION, LICENSE_KEY, PUBLIC_KEY, RESYNC, AUTOMATIC, DEALCODE, AUTOMATIC_WITH_TRIAL, APP_MARKET, UP_ACTIVATION, MECAC_ACTIVATION, EMBEDDED_TOKEN, RA};
    }

    public String getId() {
        return this.value;
    }
}
