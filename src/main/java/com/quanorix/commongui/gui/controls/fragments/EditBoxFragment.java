/*
 * Wraps a labelled text input: the given view may be the EditText itself or a container holding a
 * label and an edit box, and the fragment binds to it right away in its constructor.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleTextWatcher;

public class EditBoxFragment extends SimpleClickFragment implements IBindableFragment
{
    public View m_root;
    public TextView m_label;
    public EditText m_editBox;

    public SimpleTextWatcher m_textChangeListener;

    public EditBoxFragment(SimpleTextWatcher textChangeListener, View parentView, boolean isVisible)
    {
        m_textChangeListener = textChangeListener;
        // Binding happens here, so the parent view must already be inflated; visibility is applied
        // only after the views are found.
        bindToView(parentView);
        setVisible(isVisible);
    }

    @Override
    public void bindToView(View parentView)
    {
        m_root = parentView;
        m_root.setOnClickListener(this);

        // A bare EditText has no label, so m_label stays null and setLabel falls back to the hint.
        if(m_root instanceof EditText)
        {
            m_editBox = (EditText)m_root;
        }
        else
        {
            m_label = (TextView)m_root.findViewById(R.id.edit_box_label);
            m_editBox = (EditText)m_root.findViewById(R.id.edit_box);
        }

        if(m_textChangeListener != null)
        {
            m_editBox.addTextChangedListener(m_textChangeListener);
        }
    }

    public String getText()
    {
        return m_editBox.getText().toString();
    }

    public void setLabel(String labelText)
    {
        if(m_label != null)
        {
            m_label.setText(labelText);
        }
        else
        {
            m_editBox.setHint(labelText);
        }
    }

    public void setText(String text)
    {
        m_editBox.setText(text);
    }

    public void setVisible(boolean isVisible)
    {
        // GONE rather than INVISIBLE, so a hidden box takes no space in the layout.
        m_root.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
    }
}
