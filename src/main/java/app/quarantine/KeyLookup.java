/*
 * RxJava Function that maps a Map to an Optional of the value stored under a fixed key.
 */
package app.quarantine;

import io.reactivex.rxjava3.functions.Function;

import java.util.Map;
import java.util.Optional;

public final class KeyLookup implements Function {
    public final String key;

    public KeyLookup(String key) {
        this.key = key;
    }

    public final Optional lookup(Map it) {
        // An absent key or a null value both yield an empty Optional.
        return Optional.ofNullable(it.get(this.key));
    }

    @Override
    public Object apply(Object o) {
        return this.lookup((Map) o);
    }
}
