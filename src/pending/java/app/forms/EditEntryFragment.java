/*
 * Edits a name and an IMSI number in two text fields and builds a new SimIdentity from their
 * current text on demand. The number field can be disabled separately, for example when the number
 * must not change.
 */
package app.forms;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.EditText;

import base.ViewUtils;
import app.model2.SimIdentity;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

public class EditEntryFragment extends AbstractPageFragment
{
    public EditText numberInput;
    public EditText nameInput;

    public EditEntryFragment()
    {
        setLayoutId(R.layout.edit_entry);
    }

    public SimIdentity buildEntry()
    {
        // Each call returns a new object, so changes to it do not flow back into the fields.
        final SimIdentity simIdentity = new SimIdentity();
        simIdentity.setName(nameInput.getText().toString());
        simIdentity.setImsi(numberInput.getText().toString());
        return simIdentity;
    }

    public void setName(String name)
    {
        nameInput.setText((CharSequence) name);
    }

    public void setNumber(String number)
    {
        numberInput.setText((CharSequence) number);
    }

    public void setNumberEnabled(boolean enabled)
    {
        ViewUtils.setEnabledState((View) numberInput, enabled);
    }

    @Override
    public void onViewCreated(View view)
    {
        super.onViewCreated(view);
        numberInput = (EditText) view.findViewById(R.id.imsiInput);
        nameInput = (EditText) view.findViewById(R.id.nameInput);
        // Focus is cleared from the name field once the views are bound.
        nameInput.clearFocus();
    }
}
