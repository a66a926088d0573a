/*
 * Shows a single text message whose view is bound in onViewCreated, so setMessage works only after
 * that call.
 */
package app.forms;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;


import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

public class MessageFragment extends AbstractPageFragment
{
    public TextView messageView;

    public MessageFragment()
    {
        setLayoutId(R.layout.message);
    }

    @Override
    public void onViewCreated(final View view)
    {
        super.onViewCreated(view);
        messageView = (TextView) view.findViewById(R.id.messageText);
    }

    public void setMessage(String message)
    {
        messageView.setText((CharSequence) message);
    }
}
