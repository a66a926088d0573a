package nl;

import nq0.e_2;

/**
 * Single abstract method taking a continuation; callers get back a plain Object and must cast it.
 */
public interface Handler2 { Object handle(e_2 continuation);
                          }
