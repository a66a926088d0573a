package nl;

import nq0.e_2;

/**
 * Single abstract method taking a continuation; nothing in the signature restricts what the
 * returned Object is.
 */
public interface Converter { Object convert(e_2 continuation);
                           }
