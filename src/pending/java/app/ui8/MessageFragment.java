/*
 * Status message page that binds title, message and icon views from its layout. Every setter uses
 * those fields, so bindToView must run before any of them. Status changes swap the icon drawable
 * and start an animation on it.
 */
package app.ui8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Layouts;
import app.support2.ViewUtils;

public class MessageFragment extends StatusMessageFragment {
    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;

    public MessageFragment() {
        setContentLayoutId(Layouts.fragment_message);
    }

    @Override
    public void bindToView(final View view) {
        super.bindToView(view);

        titleView = view.findViewById(Ids.message_title);
        messageView = view.findViewById(Ids.message_text);
        iconView = view.findViewById(Ids.message_icon);
    }

    @Override
    public void setDetail(String detail) {
        messageView.setText(detail);
    }

    @Override
    public void setIconRes(int iconRes) {
        messageView.setText(iconRes);
    }

    /**
     * Each icon change also calls ViewUtils.startAnimation on the icon; hideProgress and
     * finishStatusUpdate both go through here.
     */
    public void setIconResource(int drawableRes) {
        iconView.setImageResource(drawableRes);
        ViewUtils.startAnimation(iconView);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitleRes(int titleRes) {
        titleView.setText(titleRes);
    }

    @Override
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    @Override
    public void hideProgress() {
        setIconResource(Drawables.ic_status_idle);
    }

    @Override
    public void finishStatusUpdate() {
        setIconResource(Drawables.ic_status_finished);
    }
}
