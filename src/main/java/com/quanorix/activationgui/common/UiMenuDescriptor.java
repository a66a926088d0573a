package com.quanorix.activationgui.common;

import com.quanorix.commongui.gui.common.controllers.PageController;

public class UiMenuDescriptor
{
    public int m_captionResource;
    /**
     * Must hold a PageController subclass or null. getController casts without checking, so a
     * wrong class fails only later at the caller.
     */
    public Class<?> m_controller;
    public int m_descriptionResource;
    /**
     * All three resource ids stay 0 until setMenuItem is called.
     */
    public int m_iconResource;

    /**
     * Getter method.
     * @return the caption resource
     */
    public int getCaptionResource()
    {
        return m_captionResource;
    }

    /**
     * Getter method.
     * @param <T> the generic type
     * @return the controller
     */
    @SuppressWarnings("unchecked")
    public <T extends PageController> Class<T> getController()
    {
        return (Class<T>) m_controller;
    }

    /**
     * Getter method.
     * @return the description resource
     */
    public int getDescriptionResource()
    {
        return m_descriptionResource;
    }

    /**
     * Getter method.
     * @return the icon resource
     */
    public int getIconResource()
    {
        return m_iconResource;
    }

    /**
     * Setter method.
     * @param controller the controller
     */
    public void setController(Class<?> controller)
    {
        m_controller = controller;
    }

    /**
     * Setter method.
     * @param captionResource the caption resource
     * @param descriptionResource the description resource
     * @param iconResource the icon resource
     */
    public void setMenuItem(int captionResource, int descriptionResource, int iconResource)
    {
        // The three ids are always replaced together. There is no setter for a single one.
        m_captionResource = captionResource;
        m_descriptionResource = descriptionResource;
        m_iconResource = iconResource;
    }
}
