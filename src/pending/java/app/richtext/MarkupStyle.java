package app.richtext;

/**
 * Base for markup styles that stores the fixed open and close tag strings; subclasses supply the
 * span filter and span applier.
 */
public abstract class MarkupStyle implements MarkupType {

	public final String openTag;
	public final String closeTag;

	public MarkupStyle(String openTag, String closeTag) {
		this.openTag = openTag;
		this.closeTag = closeTag;
	}

	@Override
	public String getCloseTag() {
		return closeTag;
	}

	@Override
	public String getOpenTag() {
		return openTag;
	}
}
