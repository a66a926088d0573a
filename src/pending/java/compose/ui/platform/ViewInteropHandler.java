/*
 * Exposes an Android View and handleInterop, whose Continuation parameter makes it a suspend-style
 * call.
 */
package compose.ui.platform;

import android.view.View;

import compose.ui.platform.y1_2;

import kotlin.coroutines.Continuation;

public interface ViewInteropHandler {

   View getView();

   Object handleInterop(y1_2 focusRequester, Continuation continuation);
}
