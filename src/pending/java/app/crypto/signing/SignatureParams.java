/*
 * Same shape as SignatureInfo: an ApiClient and a FetchService kept in final fields set at
 * construction.
 */
package app.crypto.signing;

import retry.ApiClient;
import app.fetch.FetchService;

public final class SignatureParams {

    public final ApiClient key;
    public final FetchService info;

    public SignatureParams(ApiClient key, FetchService info) {
        this.key = key;
        this.info = info;
    }
}
