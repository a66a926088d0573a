/*
 * Shows a confirmation dialog with a header, a question and two bottom buttons, and calls
 * OnConfirmListener when the right-hand button is pressed.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.controllers.ActionButton;

public class ConfirmDialogFragment extends OverlayDialogFragment
{
    /**
     * Both strings fall back to common_na unless initialize runs before bindToView, which reads
     * them.
     */
    public int m_questionHeader = R.string.common_na;
    public int m_questionText = R.string.common_na;
    public OnConfirmListener m_onConfirmListener;
    public ActionButton m_buttonLeft;
    public ActionButton m_buttonRight;

    public ConfirmDialogFragment()
    {
        setContentLayoutId(R.layout.dialog_confirm);
    }

    @Override
    public void bindToView(View parentView)
    {
        super.bindToView(parentView);

        TextView questionTextView = (TextView)parentView.findViewById(R.id.question);
        questionTextView.setText(m_questionText);

        setHeaderText(m_questionHeader);
        showBottomButtons(m_buttonLeft, m_buttonRight);
    }

    public void initialize(int questionHeader, int questionText, ActionButton buttonLeft, ActionButton buttonRight)
    {
        m_questionHeader = questionHeader;
        m_questionText = questionText;
        m_buttonLeft = buttonLeft;
        m_buttonRight = buttonRight;
    }

    @Override
    public void onDestroy()
    {
        // Cleared so that no confirmation callback is made once the fragment is destroyed.
        m_onConfirmListener = null;
        super.onDestroy();
    }

    @Override
    public void onFragmentClick(int id)
    {
        super.onFragmentClick(id);
        // Every click that reaches here closes the dialog; only the right button, supplied through
        // initialize, also confirms. The left button and other ids just dismiss.
        if(id == m_buttonRight.getCode())
        {
            if(m_onConfirmListener != null)
            {
                m_onConfirmListener.onConfirmed();
            }
        }
        dismiss();
    }

    public interface OnConfirmListener
    {
        void onConfirmed();
    }
}
