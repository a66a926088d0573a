/*
 * Binds a menu row view: its icon, status icon, name, premium flag and read-only overlay. Its
 * appearance follows a MenuItemStatus, which picks a background and a status icon. Clicks on the
 * overlay, while authorization is required, first request the required access right. Once access
 * is granted, the click is replayed as a click on the row's root id, which skips the check.
 * License changes show or hide the premium flag, and refreshing the page content shows the overlay
 * whenever authorization is required. Most setters use the views found by bindToView, so they must
 * run after binding.
 */
package com.quanorix.commongui.gui.controls.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.gui.common.controllers.IAuthorizationHandler;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.IBindableFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.common.MenuItemDescriptor;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.LicenseType;

/**
 * Menu item with on click listener
 *
 */
public class MenuItemFragment extends SimpleClickFragment implements IBindableFragment {

    public enum MenuItemStatus {
        NORMAL, INFORMATION, ATTENTION_REQUIRED, SECURITY_RISK, DISABLED, REMOVED;

        /**
         * Any ItemStatus constant not listed maps to DISABLED, so this mapping never returns
         * REMOVED.
         */
        public static MenuItemStatus valueOf(ItemStatus itemStatus) {
            switch (itemStatus) {
            case ATTENTION_REQUIRED:
                return ATTENTION_REQUIRED;
            case SECURITY_RISK:
                return SECURITY_RISK;
            case INFORMATION:
                return INFORMATION;
            case NORMAL:
                return NORMAL;

            default:
                return DISABLED;
            }
        }
    }

    public MenuItemStatus m_currentStatus = MenuItemStatus.NORMAL;
    /**
     * 0 means no icon, and setStatus reapplies the icon resources only when this is not 0.
     */
    public int m_iconId;
    /**
     * Kept so that setEnabled(true) restores the caller's clickability instead of forcing it to
     * true.
     */
    public boolean m_isClickable = true;
    public TextView m_name;
    public View m_root;
    public View m_icon;
    public View m_statusIcon;
    public View m_premiumIcon;
    public View m_readOnlyOverlay;

    /**
     * Return id of background for given status
     *
     * @param menuItemStatus MenuItemStatus
     * @return int
     */
    public static int getBackgroundResId(MenuItemStatus menuItemStatus) {
        // NORMAL and DISABLED keep this plain background.
        int resId = R.drawable.item_background;
        switch (menuItemStatus) {
        case ATTENTION_REQUIRED:
            resId = R.drawable.item_background_attention;
            break;
        case SECURITY_RISK:
            resId = R.drawable.item_background_security_risk;
            break;
        case INFORMATION:
            resId = R.drawable.item_background_info;
            break;
        case REMOVED:
            resId = R.drawable.item_background_removed;
            break;
        }
        return resId;
    }

    /**
     * Return id of status icon for given status
     *
     * @param menuItemStatus MenuItemStatus
     * @return int
     */
    public static int getStatusIconResId(MenuItemStatus menuItemStatus) {
        // Stays 0 for NORMAL, DISABLED and REMOVED, which means no status icon.
        int iconResId = 0;
        switch (menuItemStatus) {
        case ATTENTION_REQUIRED:
            iconResId = R.drawable.menu_composite_attention;
            break;
        case SECURITY_RISK:
            iconResId = R.drawable.menu_composite_security_risk;
            break;
        case INFORMATION:
            iconResId = R.drawable.menu_composite_info;
            break;
        }
        return iconResId;
    }

    /**
     * Bind fragment to view
     *
     * @param view View
     */
    @Override
    public void bindToView(View view) {
        m_root = view;
        m_root.setOnClickListener(this);
        m_root.setClickable(m_isClickable);
        // Tagging the overlay and routing its clicks here lets onFragmentClick catch overlay taps
        // and ask for authorization.
        m_readOnlyOverlay = view.findViewById(getReadOnlyOverlay());
        if (m_readOnlyOverlay != null) {
            m_readOnlyOverlay.setTag(this);
            m_readOnlyOverlay.setOnClickListener(this);
        }

        m_icon = view.findViewById(R.id.menu_item_icon);
        m_statusIcon = view.findViewById(R.id.menu_status_icon);
        m_name = (TextView) view.findViewById(R.id.menu_item_name);

        // Hidden until onLicenseTypeChanged decides whether the premium flag applies.
        m_premiumIcon = m_root.findViewById(R.id.menu_item_premium);
        if (m_premiumIcon != null) {
            m_premiumIcon.setOnClickListener(this);
            m_premiumIcon.setVisibility(View.GONE);
        }

        RTLHelper.revertView(m_root);
    }

    /**
     * The menu id is the root view's id, so this needs bindToView first.
     */
    public int getMenuId() {
        return m_root.getId();
    }

    /**
     * Overridable id of read only overlay
     */
    public int getReadOnlyOverlay() {
        return R.id.read_only_overlay;
    }

    public MenuItemStatus getStatus() {
        return m_currentStatus;
    }

    /**
     * Fragment view
     *
     * @return view
     */
    @Override
    public View getView() {
        return m_root;
    }

    public boolean isClickable() {
        return m_isClickable;
    }

    public void onAccessGranted() {
        // Replays the click with the root id, which does not equal the overlay id, so it goes
        // straight to super without another authorization check.
        onFragmentClickDirect(m_root.getId());
    }

    /**
     * On tile fragment click
     */
    @Override
    public void onFragmentClick(int code) {
        // Only an overlay click while authorization is required starts the access request; every
        // other click goes directly to the base handler.
        if (code == R.id.read_only_overlay && isAuthorizationRequired()) {
            IAuthorizationHandler.IAccessGranted accessGranted = new IAuthorizationHandler.IAccessGranted() {

                @Override
                public void onAccessGranted() {
                    MenuItemFragment.this.onAccessGranted();
                }
            };
            authorizeAccess(getRequiredAccessRight(), accessGranted);
        }
        else {
            onFragmentClickDirect(code);
        }
    }

    public void onFragmentClickDirect(int code) {
        super.onFragmentClick(code);
    }

    /**
     * Update UI by license type changes
     *
     * @param licenceType LicenceType
     */
    @Override
    public void onLicenseTypeChanged(LicenseType licenceType) {
        super.onLicenseTypeChanged(licenceType);

        if (m_premiumIcon != null) {
            // For example, an item that requires premium under a FREE license shows the flag,
            // mirrored for right-to-left languages.
            if (isRequiredPremiumMode() && licenceType == LicenseType.FREE) {
                m_premiumIcon.setVisibility(View.VISIBLE);
                int premiumIcon = RTLHelper.isRtlLanguage() ? R.drawable.rtl_menu_icon_premium_flag
                        : R.drawable.menu_icon_premium_flag;
                m_premiumIcon.setBackgroundResource(premiumIcon);
            }
            else {
                // Clears the flag drawable as well as hiding it, so an RTL or LTR image does not
                // linger.
                m_premiumIcon.setBackgroundDrawable(null);
                m_premiumIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refresh UI
     */
    @Override
    public void refreshPageContent() {
        super.refreshPageContent();

        // The overlay is visible while authorization is required and hidden once it is not, so
        // taps reach it only in the first case.
        updateReadOnlyOverlayVisibility(isAuthorizationRequired());
    }

    public void setDividerVisibility(boolean isVisible) {
        View divider = m_root.findViewById(R.id.divider);

        ViewUtils.setVisible(divider, isVisible);
    }

    /**
     * Disabling also makes the row unclickable. Enabling restores m_isClickable, so an item set as
     * not clickable stays that way.
     */
    public void setEnabled(boolean isEnabled) {
        if (isEnabled) {
            m_root.setEnabled(true);
            m_root.setClickable(m_isClickable);
        }
        else {
            m_root.setEnabled(false);
            m_root.setClickable(false);
        }
    }

    public void setIcon(int icon) {
        m_iconId = icon;
        // Icon id 0 hides the icon
        if (icon != 0) {
            // This branch expects m_icon to exist, unlike the branch for icon 0, which checks for
            // null.
            m_icon.setBackgroundResource(icon);
            m_icon.setVisibility(View.VISIBLE);
            if (m_statusIcon != null) {
                m_statusIcon.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (m_icon != null) {
                m_icon.setVisibility(View.GONE);
                if (m_statusIcon != null) {
                    m_statusIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setIsClickable(boolean isClickable) {
        m_isClickable = isClickable;

        // Before binding, m_root is null and only the flag is stored, which bindToView applies
        // later.
        if (m_root != null) {
            m_root.setClickable(isClickable);
        }
    }

    public void setName(int textId) {
        m_name.setText(textId);
    }

    public void setStatus(MenuItemStatus status) {
        m_currentStatus = status;
        int backgroundResId = getBackgroundResId(m_currentStatus);
        int statusIconResId = getStatusIconResId(m_currentStatus);

        // The row is enabled first and then disabled only for DISABLED, so changing from DISABLED
        // to any other status turns it back on.
        setEnabled(true);

        switch (status) {
        case DISABLED:
            setEnabled(false);
            break;
        }

        // For example, ATTENTION_REQUIRED gives the attention background and the attention status
        // icon, while NORMAL sets status icon resource 0.
        if (m_iconId != 0) {
            m_icon.setBackgroundResource(m_iconId);
            m_statusIcon.setBackgroundResource(statusIconResId);
        }
        m_root.setBackgroundResource(backgroundResId);
    }

    public void setVisible(boolean isVisible) {
        m_root.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setup(MenuItemDescriptor menuItemDescriptor) {
        setEnabled(menuItemDescriptor.isEnabled());
        setVisible(menuItemDescriptor.isVisible());
        // Runs after setEnabled, so the root's clickable state ends up as the descriptor's
        // clickable flag.
        setIsClickable(menuItemDescriptor.isClickable());
        setRequiredPremiumMode(menuItemDescriptor.isPremiumFeature());
        setRequiredAccessRight(menuItemDescriptor.getRequiredAccessRight());
    }

    public final void updateReadOnlyOverlayVisibility(boolean isReadOnly) {
        if (m_readOnlyOverlay != null) {
            m_readOnlyOverlay.setVisibility(isReadOnly ? View.VISIBLE : View.GONE);
        }
    }
}
