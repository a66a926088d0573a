/*
 * Chains a y_2 element built from the given FocusRequester onto an existing modifier.
 */
package ui.focus;

import androidx.compose.ui.Modifier;
import ui.focus.y_2;

public abstract class FocusModifiers {
    public static final Modifier withFocusRequester(Modifier modifier, FocusRequester focusRequester) {
        return modifier.then(new y_2(focusRequester));
    }
}
