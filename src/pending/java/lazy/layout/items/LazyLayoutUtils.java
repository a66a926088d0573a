/*
 * Provides a default Constraints value and a helper that appends a Service2 wrapping the measure
 * state to a modifier.
 */
package lazy.layout.items;

import ui.Modifier;
import units.ConstraintsFactory;

public abstract class LazyLayoutUtils {

    public static final long DefaultConstraints;

    public static final Modifier applyMeasureState(Modifier modifier, LazyMeasureState measureState) {
        // A null state leaves the modifier unchanged.
        if (measureState != null) {
            Modifier combined = modifier.then(new Service2(measureState));
            if (combined != null) {
                return combined;
            }
        }
        return modifier;
    }

    static {
        DefaultConstraints = ConstraintsFactory.create(0, 0, 0, 0, 5, null);
    }

}
