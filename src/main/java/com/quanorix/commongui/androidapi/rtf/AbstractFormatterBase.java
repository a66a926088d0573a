/*
 * Holds the fixed start and end tag strings that mark a formatted run, so each subclass supplies
 * only span matching and span applying.
 */
package com.quanorix.commongui.androidapi.rtf;

import androidx.annotation.NonNull;

public abstract class AbstractFormatterBase implements IFormatter {
	public final String m_startTag;
	public final String m_endTag;

	public AbstractFormatterBase(@NonNull String startTag, @NonNull String endTag) {
		m_startTag = startTag;
		m_endTag = endTag;
	}

	@Override
	public String getEndTag() {
		return m_endTag;
	}

	@Override
	public String getStartTag() {
		return m_startTag;
	}
}
