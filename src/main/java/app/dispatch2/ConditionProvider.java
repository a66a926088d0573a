/*
 * Reads a method's handler conditions; HandlerAnnotationScanner merges every non-null list that an
 * implementation returns.
 */
package app.dispatch2;

import java.lang.reflect.Method;
import java.util.List;

public interface ConditionProvider {
    List readConditions(Method method);
}
