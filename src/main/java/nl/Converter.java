/*
 * One-method contract shaped like a Kotlin suspend function: Continuation in, untyped Object out.
 */
package nl;

import kotlin.coroutines.Continuation;

public interface Converter { Object convert(Continuation continuation);
                           }
