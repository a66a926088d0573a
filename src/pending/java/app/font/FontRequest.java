/*
 * Font key that pairs a provider authority with a query and hands null to the TypefaceKey
 * constructor; since only the query is printed, requests differing solely in authority look
 * identical as strings.
 */
package app.font;

/**
 * Named font key; {@link #toString()} returns the query.
 */
public final class FontRequest extends TypefaceKey {
    public final String providerAuthority;
    public final String query;

    public FontRequest(String providerAuthority, String query) {
        super(null);
        this.providerAuthority = providerAuthority;
        this.query = query;
    }

    public final String getProviderAuthority() {
        return providerAuthority;
    }

    @Override
    public String toString() {
        return query;
    }
}
