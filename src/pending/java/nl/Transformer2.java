package nl;

import nq0.e_2;

/**
 * Single abstract method taking a continuation; callers must cast the untyped Object result
 * themselves.
 */
public interface Transformer2 { Object transform(e_2 continuation);
                              }
