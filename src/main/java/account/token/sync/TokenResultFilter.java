/*
 * Predicate that lets only successful ApiResult values through; the Object overload casts and
 * delegates, and INSTANCE is one shared filter.
 */
package account.token.sync;

import io.reactivex.rxjava3.functions.Predicate;

import mdm.tls.ApiResult;

public final class TokenResultFilter implements Predicate {
    public static final TokenResultFilter INSTANCE = new TokenResultFilter();

    public final boolean test(ApiResult apiResult) {
        return apiResult.isSuccess();
    }

    @Override
    public boolean test(Object obj) {
        return test((ApiResult) obj);
    }
}
