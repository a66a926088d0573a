/*
 * Dialog content showing a single message. bindToView finds the text view and setMessageText fills
 * it, so setMessageText must be called after binding.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;

public class CustomMessageDialogFragment extends AbstractDialogFragment {
    public TextView m_messageText;

    public CustomMessageDialogFragment() {
        setContentLayoutId(R.layout.antitheft_custom_message_dialog);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        m_messageText = (TextView) view.findViewById(R.id.message_text);
    }

    public void setMessageText(String message) {
        m_messageText.setText(message);
    }
}
