/*
 * Holds an ApiClient and a FetchService in final fields that only the constructor sets.
 */
package app.crypto.signing;

import retry.ApiClient;
import app.fetch.FetchService;

public final class SignatureInfo {
    public final ApiClient key;
    public final FetchService info;

    public SignatureInfo(ApiClient key, FetchService info) {
        this.key = key;
        this.info = info;
    }
}
