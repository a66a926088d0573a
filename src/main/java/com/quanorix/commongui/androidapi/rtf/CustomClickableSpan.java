/*
 * A clickable span that passes its span id to a listener when tapped and leaves the text's look
 * unchanged.
 */
package com.quanorix.commongui.androidapi.rtf;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.framework.proguard.KeepForTests;

public class CustomClickableSpan extends ClickableSpan {
	public String m_spanId;
	public OnLinkClickedListener m_onClickListener;

	public CustomClickableSpan(@Nullable String spanId, OnLinkClickedListener onClickListener) {
		m_spanId = spanId;
		m_onClickListener = onClickListener;
	}

	@KeepForTests
	public String getSpanId() {
		return m_spanId;
	}

	@Override
	public void onClick(View widget) {
		// A null listener turns the click into a no-op.
		if (m_onClickListener != null) {
			m_onClickListener.onLinkClicked(m_spanId);
		}
	}

	/**
	 * Left empty so the base ClickableSpan's default link colour and underline are not applied;
	 * LinkFormatter adds those as separate spans.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {

	}
}
