/*
 * Clickable span base that keeps the text and callback a link was built with and leaves the drawn
 * text unchanged.
 */
package app.richtext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class CallbackSpan extends ClickableSpan {
	public String text;
	public MarkupCallback callback;

	public CallbackSpan(String text, MarkupCallback callback) {
		this.text = text;
		this.callback = callback;
	}

	/**
	 * ClickableSpan's default would recolor and underline the text; an empty override leaves that
	 * to the separate spans LinkMarkup adds.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {}
}
