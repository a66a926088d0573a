/*
 * Declares one continuation-taking transform operation that returns an untyped Object result.
 */
package net.alvotec;

import kotlin.coroutines.Continuation;

public interface Transformer2 {
    Object transform(
            Continuation continuation
    );
}
