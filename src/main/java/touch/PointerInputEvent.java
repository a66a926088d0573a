/*
 * Contract for a pointer event: an integer action type and a list of per-pointer changes.
 */
package touch;

import java.util.List;

public interface PointerInputEvent {

    public abstract int getActionType();

    public abstract List getChanges();
}
