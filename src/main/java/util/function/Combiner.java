/*
 * Function merging two objects into one; Loops feeds it each step.
 */
package util.function;

public interface Combiner {

    Object combine(Object t1, Object t2);
}
