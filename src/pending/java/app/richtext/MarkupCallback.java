package app.richtext;

/**
 * Receives the text of a tapped link; ClickSpan calls onTap from onClick.
 */
public interface MarkupCallback {
	void onTap(String tapText);
}
