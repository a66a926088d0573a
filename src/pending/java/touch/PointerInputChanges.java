/*
 * Pointer event built from one MotionEvent. It keeps the list of changes, a pointer count, the
 * action type and the source event, which TouchUtils.toMotionEvent recovers.
 */
package touch;

import android.view.MotionEvent;

import java.util.List;

import checks.Preconditions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PointerInputChanges implements PointerInputEvent {

    public final List changes;
    public final int pointerCount;
    public final int actionType;
    public final MotionEvent event;

    @Override
    public int getActionType() {return actionType;}

    @Override
    public List getChanges() {return changes;}

    public final MotionEvent getEvent() {return event;}

    public PointerInputChanges(List changes, int pointerCount,int type, MotionEvent event) {
        this.changes = changes;
        this.pointerCount = pointerCount;
        this.actionType = type;
        this.event = event;
        // An empty list is rejected after the fields are already assigned; a null list throws
        // NullPointerException at isEmpty.
        if(getChanges().isEmpty()) {
            Preconditions.fail("changes cannot be empty");
            // fail() is not expected to return
            throw null;
        }
    }

    public PointerInputChanges(List changes, int pointerCount, int type, MotionEvent event, DefaultConstructorMarker $constructor_marker) {
        this(changes, pointerCount, type, event);
    }
}
