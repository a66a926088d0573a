/*
 * One-argument function that may fail; Loops applies it repeatedly.
 */
package util.function;

import java.io.IOException;

public interface Transform {

    Object apply(Object t) throws IOException;
}
