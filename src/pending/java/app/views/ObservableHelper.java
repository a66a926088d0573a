/*
 * Appends to a UiModifier chain either an interaction-source element or the no-op modifier,
 * depending on isObserved.
 */
package app.views;

import interaction.InteractionHandle;

import ui.UiModifier;

public abstract class ObservableHelper {
    public static final UiModifier chainWith(UiModifier next, boolean isObserved, InteractionHandle interactionSource) {
        if (isObserved) {
            return next.then(new InteractionSourceElement(interactionSource));
        }
        return next.then(UiModifier.NONE);
    }

    /**
     * Bit 1 defaults isObserved to true and bit 2 defaults the source to null, so omitting both
     * still appends an element, with a null source.
     */
    public static /* synthetic */ UiModifier chainWith$default(UiModifier next, boolean isObserved, InteractionHandle interactionSource, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isObserved = true;
        }
        if ((mask & 2) != 0) {
            interactionSource = null;
        }
        return chainWith(next, isObserved, interactionSource);
    }
}
