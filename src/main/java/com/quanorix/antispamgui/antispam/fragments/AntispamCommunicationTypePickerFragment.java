/*
 * Drives two toggle buttons, incoming and outgoing call, whose selected states form a bit mask:
 * index i of LAYOUT_RES_IDS pairs with bit COMMUNICATION_TYPE_MASK[i]. bindToView must run first,
 * since every other method reads m_buttons. User clicks notify the registered listener, while
 * setCommunicationTypeMask does not.
 */
package com.quanorix.antispamgui.antispam.fragments;

import android.view.View;
import android.widget.FrameLayout;

import com.quanorix.antispam.R;
import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;

public class AntispamCommunicationTypePickerFragment extends SimpleClickFragment implements IBindableFragment {

	public static final int[] LAYOUT_RES_IDS = {R.id.apply_to_call_in, R.id.apply_to_call_out};
	public static final int[] COMMUNICATION_TYPE_MASK = {4, 8};
	public OnCommunicationTypeChanged m_daysChangedListener;
	public FrameLayout[] m_buttons = new FrameLayout[LAYOUT_RES_IDS.length];

	public void bindToView(View view) {
		for (int i = 0; i < LAYOUT_RES_IDS.length; i++) {
			FrameLayout button = (FrameLayout) view.findViewById(LAYOUT_RES_IDS[i]);
			button.setOnClickListener(this);
			button.setClickable(true);
			m_buttons[i] = button;
		}
	}

	public int getCommunicationTypeMask() {
		int mask = 0;
		for (int i = 0; i < COMMUNICATION_TYPE_MASK.length; i++) {
			mask |= m_buttons[i].isSelected() ? COMMUNICATION_TYPE_MASK[i] : 0;
		}
		return mask;
	}

	/**
	 * True only when exactly one button is selected.
	 */
	public final boolean isLastSelectedButton() {
		int selected = 0;
		for (FrameLayout button : m_buttons) {
			if (button.isSelected()) {
				selected++;
			}
		}
		return selected == 1;
	}

	@Override
	public void onClickPerformed(View v) {
		// Toggles unless the clicked button is the only selected one, so clicks cannot empty a
		// non-empty mask: with only incoming selected (4), clicking it does nothing, while
		// clicking outgoing gives 12.
		if (!isLastSelectedButton() || !v.isSelected()) {
			v.setSelected(!v.isSelected());
			if (m_daysChangedListener != null) {
				m_daysChangedListener.onCommunicationTypeChanged(this);
			}
		}
		super.onClickPerformed(v);
	}

	public void setCommunicationTypeMask(int communicationType) {
		for (int i = 0; i < COMMUNICATION_TYPE_MASK.length; i++) {
			// Bits other than 4 and 8 are ignored, and a mask of 0 leaves both buttons unselected.
			m_buttons[i].setSelected((COMMUNICATION_TYPE_MASK[i] & communicationType) != 0);
		}
	}

	public void setOnCommunicationTypeChangedListener(OnCommunicationTypeChanged listener) {
		m_daysChangedListener = listener;
	}

	public interface OnCommunicationTypeChanged {
		void onCommunicationTypeChanged(AntispamCommunicationTypePickerFragment fragment);
	}
}
