package compose.ui.platform;

import android.view.View;

import compose.ui.platform.y1_2;

import nq0.e_2;

public interface ViewInteropHandler {

   View getView();

   Object handleInterop(y1_2 focusRequester, e_2 continuation);
}
