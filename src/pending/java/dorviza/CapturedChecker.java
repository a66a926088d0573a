/*
 * Singleton predicate that reports whether an UnwrappedType is captured, passed to
 * TypeUtils.contains to search a type for captured parts.
 */
package dorviza;

import kotlin.jvm.functions.Function1;

import types.UnwrappedType;

public class CapturedChecker implements Function1 {
    public static final CapturedChecker INSTANCE = new CapturedChecker();

    @Override
    public Object invoke(Object value) {
        return TypeApproximator.isCapturedTypeSafe((UnwrappedType) value);
    }
}
