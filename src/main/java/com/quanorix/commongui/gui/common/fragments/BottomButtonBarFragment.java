package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.Button;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.IAuthorizationHandler;
import com.quanorix.commongui.gui.helpers.GuiHelper;
import com.quanorix.commongui.gui.helpers.RTLHelper;

/**
 * Fragment for bottom button action bar
 */
public class BottomButtonBarFragment extends SimpleClickFragment implements IBindableFragment {

    public Button m_buttonLeftView;
    public Button m_buttonRightView;
    public ActionButton m_buttonLeftDesc;
    public ActionButton m_buttonRightDesc;
    public View m_buttonsBar;
    public OnFragmentClickListener m_onFragmentClickListenerForward;
    public boolean m_handlePadding = false;
    public int m_verticalOffsetDimensionId = R.dimen.page_content_outer_offset;
    public boolean m_currentlyVisible = false;
    public boolean m_scrollRequired = false;
    public boolean m_darkMode = false;


    @Override
    public void bindToView(View root) {
        // The root is the bar itself. Padding is applied with the vertical offset, so
        // setHandlePadding(true) must come before binding to take effect here.
        m_buttonsBar = root;
        refreshPadding(true);

        m_buttonLeftView = (Button) m_buttonsBar.findViewById(R.id.button_left);
        m_buttonLeftView.setOnClickListener(this);

        m_buttonRightView = (Button) m_buttonsBar.findViewById(R.id.button_right);
        m_buttonRightView.setOnClickListener(this);
        RTLHelper.revertView(root);
    }

    /**
     * Hides bottom bar fragment fron the UI
     */
    public void hideBottomBarButtons() {
        if (m_buttonsBar != null) {
            m_buttonsBar.setVisibility(View.GONE);
            m_currentlyVisible = false;
        }
    }

    /**
     * @return true if bottom bar is bound and currently shown, false otherwise
     */
    public boolean isBarShown() {
        // This is false while unbound, whatever m_currentlyVisible says.
        return (m_buttonsBar != null) && m_currentlyVisible;
    }

    public final void onButtonClicked(final ActionButton buttonDesc) {
        if (buttonDesc != null) {
            // A null model marks an unused button and is ignored. The click is forwarded only once
            // the required access right is granted.
            authorizeAccessIfNeeded(buttonDesc.getRequiredAccessRight(), new IAuthorizationHandler.IAccessGranted() {
                @Override
                public void onAccessGranted() {
                    if (m_onFragmentClickListenerForward != null) {
                        m_onFragmentClickListenerForward.onFragmentClick(buttonDesc.getCode());
                    }
                }
            });
        }
    }


    @Override
    public void onClickPerformed(View v) {
        int id = v.getId();
        if (id == R.id.button_left) {
            onButtonClicked(m_buttonLeftDesc);
        } else if (id == R.id.button_right) {
            onButtonClicked(m_buttonRightDesc);
        }

        // The button is forwarded first; the base handler runs after it.
        super.onClickPerformed(v);
    }

    @Override
    public void onDestroy() {
        m_onFragmentClickListenerForward = null;

        super.onDestroy();
    }

    public final void refreshGradient(boolean scrollable) {

        if (scrollable) {
            // Dark mode uses the opaque variant. A resource id of 0 clears the background when no
            // scrolling is needed.
            GuiHelper.setBackgroundResource(m_buttonsBar,
                (m_darkMode) ? R.drawable.button_bar_background_not_transparent :
                    R.drawable.button_bar_background);
        } else {
            GuiHelper.setBackgroundResource(m_buttonsBar, 0);
        }
    }

    public void refreshPadding(boolean addVerticalOffset) {
        // This does nothing unless handlePadding was enabled. Top and bottom padding are kept as
        // they are.
        if (m_handlePadding) {

            // The same value is used as left and right padding. For example, a side margin of 16
            // px with an offset of 8 px gives 24 px on each side.
            final int margin =
                GuiResources.getDimensionFromResource(R.dimen.button_bar_margin_side) +
                    (addVerticalOffset ? GuiResources.getDimensionFromResource(m_verticalOffsetDimensionId) : 0);
            m_buttonsBar.setPadding(margin,
                m_buttonsBar.getPaddingTop(),
                margin,
                m_buttonsBar.getPaddingBottom());
        }
    }

    /**
     * Hides bottom bar fragment fron the UI and resets the buttons to their default state
     */
    public void resetButtons() {
        hideBottomBarButtons();

        // Restore enabled state for both buttons
        if (m_buttonLeftView != null) {
            m_buttonLeftView.setEnabled(true);
        }

        if (m_buttonRightView != null) {
            setRightButtonEnabled(true);
        }

        setScrollRequired(false);
    }

    public void setButtonsVerticalOffset(int verticalOffset) {
        // This takes a dimension resource id, not pixels. It is used only from the next
        // refreshPadding call.
        m_verticalOffsetDimensionId = verticalOffset;
    }

    public void setDarkMode(boolean darkMode) {
        if (m_darkMode != darkMode) {
            m_darkMode = darkMode;
            refreshGradient(m_scrollRequired);
        }
    }

    public void setHandlePadding(boolean handlePadding) {
        m_handlePadding = handlePadding;
    }

    /**
     * Marks the left button as enabled or disabled.
     *
     * @param enabled is enabled?
     */
    public void setLeftButtonEnabled(boolean enabled) {
        // Requires bindToView to have run.
        m_buttonLeftView.setEnabled(enabled);
    }

    public void setOnFragmentClickForward(OnFragmentClickListener forwardListener) {
        m_onFragmentClickListenerForward = forwardListener;
    }

    /**
     * Marks the right button as enabled or disabled.
     *
     * @param enabled is enabled?
     */
    public void setRightButtonEnabled(boolean enabled) {
        m_buttonRightView.setEnabled(enabled);

        // Dim the button explicitly when disabled
        m_buttonRightView.setAlpha(enabled ? 1.0f : 0.4f);
    }


    /**
     * Switches the bar background gradient depending on whether the content needs scrolling.
     * @param scrollRequired whether the content needs scrolling
     */
    public void setScrollRequired(boolean scrollRequired) {
        if (m_buttonsBar != null) {
            // The gradient is refreshed only on a change. The initial false is never applied, so
            // the layout's own background stays until the first true.
            if (m_scrollRequired != scrollRequired) {
                this.refreshGradient(scrollRequired);
                m_scrollRequired = scrollRequired;

            }
        } else {
            // While unbound the state is forced to false, so the first call with true after
            // binding applies the gradient.
            m_scrollRequired = false;
        }
    }

    /**
     * Shows bottom bar fragment to the UI
     *
     * @param leftButton  Model for the buttonLeft fragment (null indicates unused button)
     * @param rightButton Model for the buttonRight fragment (null indicates unused button)
     */
    public void showBottomBarButtons(ActionButton leftButton, ActionButton rightButton) {
        // Show the bar
        m_buttonsBar.setVisibility(View.VISIBLE);
        // The models are stored before the buttons are shown, so later clicks use the current
        // models.
        m_currentlyVisible = true;

        // Left button
        m_buttonLeftDesc = leftButton;
        showButton(m_buttonLeftView, m_buttonLeftDesc);

        // Right button
        m_buttonRightDesc = rightButton;
        showButton(m_buttonRightView, m_buttonRightDesc);

        // Sanity check
        if ((leftButton == null) && (rightButton == null)) {
            // Hide the bar completely
            hideBottomBarButtons();
        }
    }

    /**
     * Does the switch of visibility
     *
     * @param buttonView  Button view object
     * @param buttonModel Model for the action button
     */
    public final void showButton(Button buttonView, ActionButton buttonModel) {
        if (buttonModel == null) {
            // Not used
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setText(buttonModel.getLabel());
            // Showing a button always re-enables it, so any disabling must follow this call.
            buttonView.setEnabled(true);
            buttonView.setAlpha(1.0f);
        }
    }

}
