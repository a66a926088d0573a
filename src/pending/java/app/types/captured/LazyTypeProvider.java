/*
 * Deferred supplier of a projection's type, which captureProjectionIfNeeded uses to build a lazy
 * type for star projections.
 */
package app.types.captured;

import app.functions.Function0;
import app.type.TypeProjection;

public class LazyTypeProvider implements Function0 {
    public final TypeProjection projection;
    public LazyTypeProvider(TypeProjection typeProjection) {
        this.projection = typeProjection;
    }

    @Override
    public Object get() {
        return CapturedTypeUtils.getProjectionType(projection);
    }
}
