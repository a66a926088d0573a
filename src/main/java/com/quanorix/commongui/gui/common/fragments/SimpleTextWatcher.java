package com.quanorix.commongui.gui.common.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Collapses the three TextWatcher callbacks into one no-argument onTextChanged that fires only
 * after the text has changed.
 */
public abstract class SimpleTextWatcher implements TextWatcher{
	public SimpleTextWatcher() {
	}

	/**
	 * simplification of TextWatchers
	 * we're interested only in whole text not in intermediate changes
	 */
	@Override
	public final void afterTextChanged(Editable s) {
		onTextChanged();
	}

	/**
	 * The per-change callbacks are final and empty, so subclasses cannot react to intermediate
	 * edits.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
	
	/**
	 * simplified text watcher's onTextChanged is now called when full text is changed
	 */
	public abstract void onTextChanged();

}
