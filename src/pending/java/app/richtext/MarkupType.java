/*
 * Describes one markup style: its tags, span filter and span applier.
 */
package app.richtext;

import app.config6.Predicate2;

public interface MarkupType {
	public Predicate2 getSpanFilter();
	public String getOpenTag();
	public String getCloseTag();
	public SpanApplier getSpanApplier();
}
