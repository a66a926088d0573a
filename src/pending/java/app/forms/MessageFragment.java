package app.forms;

import android.view.View;
import android.widget.TextView;

import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

public class MessageFragment extends AbstractPageFragment
{
    public TextView messageView;

    public MessageFragment()
    {
        setLayoutId(ScanLayouts.message);
    }

    @Override
    public void onViewCreated(final View view)
    {
        super.onViewCreated(view);
        messageView = (TextView) view.findViewById(ScanViewIds.messageText);
    }

    /**
     * messageView is null until onViewCreated, so calling this earlier throws
     * NullPointerException.
     */
    public void setMessage(String message)
    {
        messageView.setText((CharSequence) message);
    }
}
