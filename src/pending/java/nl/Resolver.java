package nl;

import nq0.e_2;

/**
 * Single abstract method taking a continuation; the Object result gives callers no element type.
 */
public interface Resolver { Object resolve(e_2 continuation);
                         }
