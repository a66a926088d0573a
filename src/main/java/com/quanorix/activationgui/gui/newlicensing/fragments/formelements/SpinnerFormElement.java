/*
 * Drop-down form element over a SpinnerItemPickerFragment holding arbitrary objects, whose
 * toString text serves as the saved value. It registers itself as the picker's selection listener
 * and forwards each selection to an optional caller listener. The row starts hidden; update shows
 * it and sets its label, adding the optional marker when the field is not required.
 */
package com.quanorix.activationgui.gui.newlicensing.fragments.formelements;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.fragments.SimpleItemChangedListener;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.SpinnerItemPickerFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class SpinnerFormElement<T> extends FormElementBase implements BaseItemPickerFragment.OnItemSelectedListener<T>
{
	public View m_root;
	public SpinnerItemPickerFragment<T> m_spinner;
	public TextView m_label;
	public SimpleItemChangedListener<T> m_itemChangedListener;


	public SpinnerFormElement(int viewId, int labelResId, FragmentStateKey saveStateKey,
		SimpleItemChangedListener<T> itemChangedListener)
	{
		super(viewId, labelResId, saveStateKey);

		m_itemChangedListener = itemChangedListener;
	}


	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);

		m_root = view.findViewById(getViewId());
		m_root.setVisibility(View.GONE);

		m_spinner = new SpinnerItemPickerFragment<T>();
		m_spinner.attachToView(m_root.findViewById(R.id.spinner));
		// Selections arrive in onItemSelected below, which relays them to m_itemChangedListener
		// when one was given.
		m_spinner.setOnItemChangedListener(this);
		m_spinner.setHeaderText(R.string.common_choose_one);

		m_label = (TextView) m_root.findViewById(R.id.spinner_label);

		RTLHelper.revertView(view);
	}


	public T getSelectedObject()
	{
		return m_spinner.getCurrentItem();
	}


	@Override
	public String getValue()
	{
		// The value is the item's toString, so two items with the same text cannot be told apart
		// on restore.
		return m_spinner.getCurrentItem().toString();
	}


	@Override
	public void onItemSelected(int index, T value)
	{
		if (m_itemChangedListener != null)
			m_itemChangedListener.onItemSelected(index, value);
	}


	@Override
	public void setValue(String value)
	{
		// Selects the first item whose toString equals the value; if none matches, the current
		// selection is left as it was.
		for (T item : m_spinner.getListItems())
			if (item.toString().equals(value))
			{
				m_spinner.selectItem(item);
				break;
			}
	}


	@Override
	public void update(boolean visible, boolean required, String validationRegex)
	{
		super.update(visible, required, validationRegex);
		m_root.setVisibility(visible ? View.VISIBLE : View.GONE);
		m_label.setText(getLabel(required));
	}


	public SpinnerItemPickerFragment<T> getSpinner()
	{
		return m_spinner;
	}
}
