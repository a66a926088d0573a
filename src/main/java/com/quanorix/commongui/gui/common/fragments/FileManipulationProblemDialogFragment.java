/*
 * Dialog that reports a file operation problem, filling the reason into a localized message.
 * bindToView must run before setDescription, because it looks up the description view and mirrors
 * the layout for right-to-left languages.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class FileManipulationProblemDialogFragment extends AbstractDialogFragment {

    public TextView m_reasonDescription;

    public FileManipulationProblemDialogFragment() {
        setContentLayoutId(R.layout.file_manipulation_problem_dialog);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        m_reasonDescription = (TextView) rootView.findViewById(R.id.reason_description);
        RTLHelper.revertView(rootView);
    }

    /**
     * The reason is inserted into the resource string's format placeholder with String.format.
     */
    public void setDescription(int textResId, String reason) {
        m_reasonDescription.setText(String.format(GuiResources.getString(textResId), reason));
    }
}
