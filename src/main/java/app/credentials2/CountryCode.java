package app.credentials2;

/**
 * A two-letter country code as the activation requests send it (a value type over the string:
 * two codes with the same text are equal).
 */
public final class CountryCode {
    public final String code;

    public CountryCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CountryCode && code.equals(((CountryCode) other).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
