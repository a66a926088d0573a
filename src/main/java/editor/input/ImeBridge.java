/*
 * Abstraction over the system input method: keyboard show and hide, an activity check, input
 * restart, and pushes of selection, cursor anchor and extracted text.
 */
package editor.input;

import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.ExtractedText;

public interface ImeBridge {
	void showKeyboard();
	boolean isInputActive();
	void updateSelection2(int from, int to, int a,int b);
	void restartInput2();
	void hideKeyboard();
	void updateCursorAnchorInfo(final CursorAnchorInfo cursorAnchorInfo);
	void updateExtractedText(final int a, final ExtractedText text);
}
