/*
 * Builds an ExtractedText that carries the whole current text and selection from settings, marked
 * as a full replacement starting at offset 0.
 */
package editor.input;

import android.view.inputmethod.ExtractedText;

import app.charsets.StringUtils;
import ui.text.paragraph.SelectionUtils;

public abstract class ExtractedTextFactory {

	public static final ExtractedText toExtractedText(Settings settings) {
	   ExtractedText text = new ExtractedText();
	   text.text = settings.getText();
	   text.startOffset = 0;
		 text.partialEndOffset = settings.getText().length();
		 text.partialStartOffset = -1;
		 text.selectionStart = SelectionUtils.getSelectionStart(settings.getSelection());
		 text.selectionEnd = SelectionUtils.getSelectionEnd(settings.getSelection());
		 // flags is 1 when the text has no newline and 0 otherwise; for example, "ab" gives 1 and
		 // "a\nb" gives 0.
		 text.flags = StringUtils.contains(settings.getText(), '\n', false, 2, (Object)null) ^ true ? 1 : 0;
		 return text;
	}
}
