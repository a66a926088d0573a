/*
 * Dialog content for registering a SIM as trusted. bindToView finds the name and IMSI fields, the
 * setters prefill them, and getEntityFromFragment reads both back into a new TrustedSim. Every
 * method after the constructor dereferences the fields assigned in bindToView, so binding must
 * come first.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;
import android.widget.EditText;

import com.quanorix.antitheftcore.common.entities.TrustedSim;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;

public class AddCurrentSimFragment extends AbstractDialogFragment {
    public EditText m_simName;
    public EditText m_simImsi;

    public AddCurrentSimFragment() {
        setContentLayoutId(R.layout.antitheft_add_current_sim_dialog);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        m_simImsi = (EditText) view.findViewById(R.id.current_sim_imsi);
        m_simName = (EditText) view.findViewById(R.id.current_sim_card_name);
        m_simName.clearFocus();
    }

    public TrustedSim getEntityFromFragment() {
        // Builds a fresh TrustedSim from the current field text on each call. An empty field
        // yields an empty string rather than null.
        TrustedSim trustedSim = new TrustedSim();
        trustedSim.setName(m_simName.getText().toString());
        trustedSim.setIMSI(m_simImsi.getText().toString());
        return trustedSim;
    }

    public void setImsi(String imsi) {
        m_simImsi.setText(imsi);
    }

    public void setImsiReadOnly(boolean readOnly) {
        // Lets the IMSI field be locked when the value comes from the SIM itself, while the name
        // stays editable.
        ViewUtils.setReadOnly(m_simImsi, readOnly);
    }

    public void setSimName(String simName) {
        m_simName.setText(simName);
    }

}
