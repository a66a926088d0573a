/*
 * Edits the address of a local mirror in one text box and reports whether the text is a valid URL.
 * bindToView must run first, because it finds the box, attaches the watcher and sets URL input
 * hints. After that, setLocalMirror loads an entity's address, or a blank for null, and fillEntity
 * writes the current text back into an entity. Each edit and each load calls validate, which
 * passes the URL check result to onValidStateChanged.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import android.view.View;
import android.widget.EditText;

import com.quanorix.antivirus.R;
import com.quanorix.commoncore.common.entities.LocalMirrorItem;
import com.quanorix.commongui.gui.common.fragments.EditBoxHintHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;
import com.quanorix.utilities.StringUtils;

public class LocalMirrorAddressFragment extends PageContentFragment {

    public EditText m_serverAddress;
    /**
     * Runs validation on every edit, so the valid state follows what the user types.
     */
    public SimpleTextWatcher m_watcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged() {
            validate();
        }//TODO use validation controll
    };

    public LocalMirrorAddressFragment() {
        setContentLayoutId(R.layout.fragment_local_mirror_address);
    }

    @Override
    public void bindToView(View fragmentView) {
        super.bindToView(fragmentView);
        m_serverAddress = (EditText) fragmentView.findViewById(R.id.serverAddress);
        m_serverAddress.addTextChangedListener(m_watcher);
        EditBoxHintHelper.setUrlValidation(m_serverAddress);
    }

    public void fillEntity(LocalMirrorItem localMirrorItem) {
        localMirrorItem.setAddress(m_serverAddress.getText().toString());
    }

    public void setLocalMirror(LocalMirrorItem localMirrorItem) {
        m_serverAddress.setText(localMirrorItem != null ? localMirrorItem.getAddress() : "");
        validate();
    }

    @Override
    public void validate() {
        onValidStateChanged(StringUtils.isValidUrl(m_serverAddress.getText().toString()));
    }
}
