/*
 * A menu row whose checkbox acts as an on/off switch, built on MenuItemStatusFragment. The switch
 * state picks the item's status (the remembered status when checked, the unchecked status
 * otherwise), its enabled state and optional default status texts. User changes arrive through
 * onCheckedChanged, which records a GUI event and notifies the toggle listener. Changes made in
 * code go through setSwitchEnabled with m_selfChange raised, so neither happens for them.
 * bindToView must run first, because most methods read m_switch.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.GuiRecorderEventCode;
import com.quanorix.commongui.gui.controls.common.MenuItemDescriptor;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Actionbar item with icon, label and switch button
 */
public class MenuItemStatusSwitchFragment extends MenuItemStatusFragment implements CompoundButton.OnCheckedChangeListener {

    public CheckBox m_switch;
    /**
     * True only while setSwitchEnabled calls setChecked, so onCheckedChanged skips the status
     * change, the recorder event and the listener for changes made in code.
     */
    public boolean m_selfChange = false;
    /**
     * Status shown while the switch is checked; setStatus updates it even while the switch is off,
     * so it comes back when the switch is turned on.
     */
    public MenuItemStatus m_originalStatus = MenuItemStatus.NORMAL;
    public MenuItemStatus m_uncheckedStatus = MenuItemStatus.DISABLED;
    public OnMenuSwitchToggledListener m_switchToggleListener;
    public int m_disabledStatusTextId = R.string.common_disabled;
    public int m_enabledStatusTextId = R.string.common_enabled;
    /**
     * These flags decide whether setDefaultStatusText overwrites the status text in the checked
     * and unchecked state.
     */
    public boolean m_defaultEnabledStatusText = false;
    public boolean m_defaultDisabledStatusText = false;

    public View m_view;

    public MenuItemStatusSwitchFragment() {
    }

    @Override
    public void bindToView(View rootView) {
        m_switch = (CheckBox) rootView.findViewById(R.id.menu_item_enabled);
        m_switch.setTag(this);

        // The side of the switch where the finger lands decides the new state. A tap (press right,
        // release right) makes touchStartedOnRight equal to checked, so the box toggles. A drag
        // from left to right calls setChecked(true). Down, up and cancel are consumed, so the
        // checkbox's own click handling never runs for them.
        m_switch.setOnTouchListener(new View.OnTouchListener() {

            private boolean m_touchStartedOnRight;
            private boolean m_pressedDown;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The division is done on ints before widening, so a width of 101 gives a center
                // of 50.0.
                final float center = view.getWidth() / 2;
                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        m_touchStartedOnRight = event.getX() > center;
                        m_pressedDown = true;
                        return true;
                    // A cancelled gesture only ends the press and changes nothing.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // m_pressedDown makes sure an UP counts only after this listener has seen
                        // the matching DOWN.
                        if (m_pressedDown && action == MotionEvent.ACTION_UP) {
                            boolean checked = event.getX() > center;
                            if (m_touchStartedOnRight == checked) {
                                ((CheckBox) view).toggle();
                            } else {
                                ((CheckBox) view).setChecked(checked);
                            }
                        }
                        m_pressedDown = false;
                        return true;
                }
                // Other actions, such as moves, are not consumed.
                return false;
            }
        });

        m_view = rootView;
        super.bindToView(rootView);

        // set default value
        setIsClickable(false);
    }

    public boolean getSwitchEnabled() {
        return m_switch.isChecked();
    }

    @Override
    public void onAccessGranted() {
        // Checks whether the read-only overlay sits outside the sub-root view. If it does,
        // granting access just flips the switch. Otherwise a checked switch is passed on as a
        // click on the fragment, and an unchecked one is turned on.
        boolean isOverlayInNotSubRoot = !getView().findViewById(R.id.read_only_overlay).getParent().equals(getView().findViewById(R.id.menu_item_sub_root_view));

        View v = getView();
        CheckBox box = (CheckBox) v.findViewById(R.id.menu_item_enabled);

        if (isOverlayInNotSubRoot && box != null) {
            box.setChecked(!box.isChecked());
        } else if (box != null) {
            if (box.isChecked()) {
                onFragmentClickDirect(getView().getId());
            } else {
                box.setChecked(!box.isChecked());
            }
        }
    }

    /**
     * Trigger if switch is turned on/off
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // user changed switch state
        if (!m_selfChange) {
            // Calls the base setStatus directly, because this class's override would overwrite
            // m_originalStatus with the unchecked status.
            super.setStatus(checked ? m_originalStatus : m_uncheckedStatus);
            CommandHelper.fireEvent(GuiRecorderEventCode.GUI_CONTROL_CHECKBOX_SWITCHED, compoundButton);
        }

        // Runs for both user and code changes, so the enabled state and default text always follow
        // the box.
        setEnabled(checked);
        setDefaultStatusText();
        if (m_switchToggleListener != null && !m_selfChange) {
            m_switchToggleListener.onMenuSwitchToggled(this);
        }
    }

    @Override
    public void onLicenseTypeChanged(LicenseType licenseType) {
        super.onLicenseTypeChanged(licenseType);
        // In free mode with premium required, the fragment itself handles switch clicks and the
        // checked-change listener is not attached in this branch. Otherwise that listener is
        // attached and the row's clickability follows isClickable.
        if (licenseType == LicenseType.FREE && isRequiredPremiumMode()) {
            // handle clicks directly for correct handling of read only overlay
            m_switch.setOnClickListener(this);
            m_view.setClickable(true);
        } else {
            m_view.setClickable(isClickable());
            m_switch.setOnCheckedChangeListener(this);
        }
    }

    public void setDefaultDisabledStatusText(int textId) {
        m_disabledStatusTextId = textId;
        m_defaultDisabledStatusText = true;
        setDefaultStatusText();

    }

    public void setDefaultEnabledStatusText(int textId) {
        m_enabledStatusTextId = textId;
        m_defaultEnabledStatusText = true;
        setDefaultStatusText();
    }

    /**
     * Writes a text only when the flag for the current state is set; otherwise the existing text
     * stays. It uses the base setter so the override's unchecked rule does not apply.
     */
    public final void setDefaultStatusText() {
        if (m_switch.isChecked()) {
            if (m_defaultEnabledStatusText) {
                super.setStatusText(m_enabledStatusTextId);
            }
        } else {
            if (m_defaultDisabledStatusText) {
                super.setStatusText(m_disabledStatusTextId);
            }
        }
    }

    public void setOnMenuSwitchToggleListener(OnMenuSwitchToggledListener listener) {
        m_switchToggleListener = listener;
    }

    @Override
    public void setStatus(MenuItemStatus status) {
        // status is remembered and only applied while the item is not disabled; a turned off switch sets its status automatically
        m_originalStatus = status;
        // While the item shows DISABLED, the new status is only remembered and is applied when the
        // switch turns on.
        if (getStatus() != MenuItemStatus.DISABLED) {
            super.setStatus(status);
        }
    }

    @Override
    public void setStatusText(int textId) {
        // given status text is only set if m_switch is checked, otherwise the disabled status text is shown
        if (m_switch.isChecked()) {
            super.setStatusText(textId);
        } else {
            // When unchecked, the disabled text id is shown whatever m_defaultDisabledStatusText
            // says, unlike the String overload below.
            super.setStatusText(m_disabledStatusTextId);
        }
    }

    public void setSwitchEnabled(boolean enable) {
        // In free mode with premium required, the box and status stay unchanged and only the
        // default text is refreshed.
        if ((getLicenseType() == LicenseType.PREMIUM || !isRequiredPremiumMode())) {
            // The flag wraps setChecked so onCheckedChanged does nothing for this change; status
            // and enabled state are set here instead.
            m_selfChange = true;
            m_switch.setChecked(enable);
            m_selfChange = false;
            super.setStatus(enable ? m_originalStatus : m_uncheckedStatus);
            setEnabled(enable);
        }

        setDefaultStatusText();
    }

    public void setUncheckedState(MenuItemStatus uncheckedStatus) {
        m_uncheckedStatus = uncheckedStatus;
    }

    @Override
    public void setup(MenuItemDescriptor setup) {
        super.setup(setup);
        // The unchecked status must be stored before setSwitchEnabled reads it. The default-text
        // flags come last, and turnOnDefaultStatusTexts refreshes the text again.
        setUncheckedState(setup.getUncheckedStatus());
        setSwitchEnabled(setup.isSwitchEnabled());
        turnOnDefaultStatusTexts(setup.isDefaultEnabledStatusText(), setup.isDefaultDisabledStatusText());
    }

    public void turnOnDefaultStatusTexts(boolean enabledStatus, boolean disabledStatus) {
        m_defaultEnabledStatusText = enabledStatus;
        m_defaultDisabledStatusText = disabledStatus;
        setDefaultStatusText();
    }

    /**
     * Set status text
     */
    @Override
    public void setStatusText(String text) {
        // unchecked switch with default disabled text shows that text instead
        if (m_switch.isChecked()) {
            super.setStatusText(text);
        } else if (m_defaultDisabledStatusText) {
            super.setStatusText(GuiResources.getString(m_disabledStatusTextId));
        } else {
            super.setStatusText(text);
        }
    }

    /**
     * Interface for event handle. Callback on Switch change.
     */
    public interface OnMenuSwitchToggledListener {

        /**
         * Callback on switch toggled.
         */
        void onMenuSwitchToggled(MenuItemStatusSwitchFragment fragment);
    }

}
