/*
 * Extends BaseEventHandler with a callback per pointer event, paired with its PointerEventData,
 * and a reset callback.
 */
package touch;

import nodes.BaseEventHandler;

import pointer.PointerEventData;

public interface TouchEventHandler extends BaseEventHandler {

    public abstract void onPointerEvent(PointerInputEvent event, PointerEventData pointerEvent);

    public abstract void onReset();
}
