package app.callback;

import nq0.e_2;

/**
 * Single-method interface; provide returns a plain Object, so callers must cast the result.
 */
public interface Producer {

  Object provide(e_2 continuation);

}
