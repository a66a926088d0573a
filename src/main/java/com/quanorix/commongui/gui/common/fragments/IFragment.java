/*
 * Declares the view calls a fragment exposes: building its view from an inflater, then returning
 * it.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IFragment {

	View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	View getView();
}
