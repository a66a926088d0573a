/*
 * One pipeline stage that produces a value and may read a ValueStore.
 */
package app.pipeline3;

import app.wizard2.ValueStore;

public interface Step {
    Object evaluate(ValueStore store);
}
