/*
 * Lock screen page shown while the device is locked. bindToView finds the header, caption, reason,
 * icon and remote message views. It registers this fragment as the click listener for the contact
 * owner, emergency and unlock buttons, so their clicks reach the click handling inherited from
 * PageContentFragment. Callers then fill the page through setRemoteMessage and showLockReason, and
 * may hide the contact and emergency buttons.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.endpoint.antitheft.gui.helpers.DeviceLockGuiHelper;
import com.quanorix.utilities.StringUtils;

public class DeviceLockedPageFragment extends PageContentFragment {
    public TextView m_captionView;
    public TextView m_lockReasonView;
    public ImageView m_lockedIcon;
    public View m_lockHeaderLayout;
    public TextView m_remoteMessageTitleView;
    public TextView m_remoteMessageViewDescription;
    public Button m_emergencyButton;
    public Button m_contactOwnerButton;
    public Button m_unlockButton;

    public DeviceLockedPageFragment() {
        setContentLayoutId(R.layout.antitheft_device_locked_page);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        m_lockHeaderLayout = view.findViewById(R.id.lock_header_layout);

        m_captionView = (TextView) view.findViewById(R.id.device_locked_caption);
        m_lockReasonView = (TextView) view.findViewById(R.id.lock_reason_view);
        m_lockedIcon = (ImageView) view.findViewById(R.id.remote_messages_lock_icon);

        m_remoteMessageTitleView = (TextView) view.findViewById(R.id.remote_title_message_view);
        m_remoteMessageViewDescription = (TextView) view.findViewById(R.id.remote_message_view);

        m_contactOwnerButton = (Button) view.findViewById(R.id.contact_owner_button);
        // All three buttons share this fragment as their listener, so click handling tells them
        // apart by the clicked view.
        m_contactOwnerButton.setOnClickListener(this);

        m_emergencyButton = (Button) view.findViewById(R.id.emergency_button);
        m_emergencyButton.setOnClickListener(this);

        m_unlockButton = (Button) view.findViewById(R.id.unlock_pin_button);
        m_unlockButton.setOnClickListener(this);
    }

    public void hideContactOwnerButton() {
        m_contactOwnerButton.setVisibility(View.GONE);
    }

    public void hideEmergencyButton() {
        m_emergencyButton.setVisibility(View.GONE);
    }

    /**
     * Hides the view for null or empty text and shows it otherwise. A message that is cleared
     * later therefore disappears again.
     */
    public final void setMessage(TextView view, String message) {
        if (StringUtils.isNullOrEmpty(message)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(message);
        }
    }

    /**
     * Title and description are handled independently. For example, a null title with a body of
     * "Call me" hides the title view and shows the body.
     */
    public void setRemoteMessage(String remoteMessageTitle, String remoteMessage) {
        setMessage(m_remoteMessageViewDescription, remoteMessage);

        if (StringUtils.isNullOrEmpty(remoteMessageTitle)) {
            m_remoteMessageTitleView.setVisibility(View.GONE);
        } else {
            m_remoteMessageTitleView.setVisibility(View.VISIBLE);
            setMessage(m_remoteMessageTitleView, remoteMessageTitle);
        }
    }

    public void showLockReason(int lockReason) {
        // The numeric reason is turned into text by DeviceLockGuiHelper before either branch runs.
        String lockReasonString = DeviceLockGuiHelper.getLockReasonString(lockReason);
        // lock reason 6 shows its text as the caption, with a red header and no emergency button
        if (6 == lockReason) {
            // Beyond the caption, this branch hides the separate reason line, sets the locked icon
            // and the red header background, and relabels the unlock button.
            m_captionView.setText(lockReasonString);
            m_lockReasonView.setVisibility(View.GONE);
            m_lockedIcon.setImageResource(R.drawable.antitheft_locked_icon);
            m_lockHeaderLayout.setBackgroundResource(R.drawable.antitheft_locked_header);
            m_emergencyButton.setVisibility(View.GONE);
            m_unlockButton.setText(R.string.antitheft_unlock_button);
        } else if (!StringUtils.isNullOrEmpty(lockReasonString)) {
            // For any other reason, null or empty text leaves the reason view as the layout
            // defines it.
            m_lockReasonView.setText(lockReasonString);
        }
    }
}
