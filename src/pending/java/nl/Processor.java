package nl;

import nq0.e_2;

/**
 * Single abstract method taking a continuation; the result is an untyped Object that callers must
 * cast.
 */
public interface Processor { Object process(e_2 continuation);
                           }
