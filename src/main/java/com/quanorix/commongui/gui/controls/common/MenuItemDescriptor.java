/*
 * Holds display, status-text and access settings for one menu item identified by an item id.
 * Instances come only from the nested Builder, which creates the descriptor up front, writes each
 * setter straight into it and hands that same object back from build. Because build returns the
 * live instance and the fields are public, setters called after build still change a descriptor
 * already handed out.
 */
package com.quanorix.commongui.gui.controls.common;

import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.utilities.AccessRight;

public class MenuItemDescriptor
{
    /**
     * Each is-getter returns its field; the defaults below hold unless a builder setter or a
     * direct field write changes them.
     */
    public boolean isClickable() { return m_isClickable; };
    public boolean isDefaultDisabledStatusText() { return m_defaultDisabledStatusText; };
    public boolean isDefaultEnabledStatusText() { return m_defaultEnabledStatusText; };
    public boolean isEnabled() { return m_enabled; };
    public boolean isPremiumFeature() { return m_isPremiumFeature; };
    public boolean isSwitchEnabled() { return m_switchEnabled; };
    public boolean isVisible() { return m_visible; };

    /**
     * Id of the menu item.
     */
    public int m_itemId;
    /**
     * Resource Id of the menu item.
     */
    public int m_nameId;
    /**
     * Menu item is enabled.
     */
    public boolean m_enabled = true;
    /**
     * Menu item is switch enabled.
     */
    public boolean m_switchEnabled = true;
    /**
     * Menu item is visible.
     */
    public boolean m_visible = true;
    /**
     * Use default enabled status text.
     */
    public boolean m_defaultEnabledStatusText = false;
    /**
     * Use default disabled status text.
     */
    public boolean m_defaultDisabledStatusText = false;

    /**
     * Defaults to true and is changed through Builder.setClickable.
     */
    public boolean m_isClickable = true;
    /**
     * Is premium feature.
     */
    public boolean m_isPremiumFeature = false;
    /**
     * Required access rights.
     */
    public AccessRight m_requiredAccessRight = AccessRight.EVERYONE;
    /**
     * Unchecked menu status.
     */
    public MenuItemFragment.MenuItemStatus m_uncheckedStatus = MenuItemFragment.MenuItemStatus.DISABLED;

    public int getItemId()
    {
        return m_itemId;
    }

    public int getNameId()
    {
        return m_nameId;
    }

    public AccessRight getRequiredAccessRight(){ return m_requiredAccessRight;}

    public MenuItemFragment.MenuItemStatus getUncheckedStatus(){ return m_uncheckedStatus;}

    /**
     * Private, so descriptors can only be created through Builder.
     */
    private MenuItemDescriptor()
    {
    }

    public static class Builder
    {
        /**
         * The descriptor under construction; every setter mutates it directly.
         */
        public MenuItemDescriptor m_instance;

        /**
         * Only the item id is fixed here; every other field keeps its default until a setter runs,
         * so m_nameId stays 0 if setNameId is never called.
         */
        public Builder(int itemId)
        {
            m_instance = new MenuItemDescriptor();
            m_instance.m_itemId = itemId;
        }

        /**
         * Returns the same instance each time without copying, so repeated builds share one
         * descriptor.
         */
        public MenuItemDescriptor build()
        {
            return m_instance;
        }

        /**
         * No setter exists for m_enabled or m_visible, so a built descriptor has both true unless
         * those public fields are written directly.
         */
        public Builder setNameId(int nameId)
        {
            m_instance.m_nameId = nameId;
            return this;
        }

        public Builder setSwitchEnabled(boolean isSwitchEnabled)
        {
            m_instance.m_switchEnabled = isSwitchEnabled;
            return this;
        }

        public Builder setDefaultEnabledStatusText(boolean isDefaultEnabledStatusText)
        {
            m_instance.m_defaultEnabledStatusText = isDefaultEnabledStatusText;
            return this;
        }

        public Builder setDefaultDisabledStatusText(boolean isDefaultDisabledStatusText)
        {
            m_instance.m_defaultDisabledStatusText = isDefaultDisabledStatusText;
            return this;
        }

        public Builder setClickable(boolean clickable)
        {
            m_instance.m_isClickable = clickable;
            return this;
        }

        /**
         * Sets premium feature.
         *
         * @param value Is premium feature.
         * @return Builder.
         */
        public Builder setPremiumFeature(boolean value)
        {
            m_instance.m_isPremiumFeature = value;
            return this;
        }

        /**
         * Sets access right.
         *
         * @param value Required access right.
         * @return Builder.
         */
        public Builder setRequiredAccessRight(AccessRight value)
        {
            m_instance.m_requiredAccessRight = value;
            return this;
        }

        /**
         * Sets unchecked status.
         *
         * @param value Unchecked status.
         * @return Builder.
         */
        public Builder setUncheckedStatus(MenuItemFragment.MenuItemStatus value)
        {
            m_instance.m_uncheckedStatus = value;
            return this;
        }
    }
}
