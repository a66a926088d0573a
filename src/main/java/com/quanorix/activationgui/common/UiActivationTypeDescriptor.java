/*
 * Describes one activation option in the activation menu: besides the caption, description, icon
 * and page controller from UiMenuDescriptor, it holds the command code that runs the activation,
 * the module address, a string key, a category and behaviour flags. The nested Builder writes each
 * setter straight into one instance and returns itself for chaining; build() checks required
 * fields and hands back that instance. The checks only log errors, so an incomplete descriptor is
 * still returned.
 */
package com.quanorix.activationgui.common;

import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.DirectCmdCodeItem;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.HashSet;

/**
 * Defines descriptor for activation related pages.
 */
public class UiActivationTypeDescriptor extends UiMenuDescriptor
{
    public CmdCodeItem m_activationCommandCode;
    /**
     * Stays empty unless setModuleAddress copies the module address here; build() logs an error
     * while it is null or empty.
     */
    public String m_key = "";
    public boolean m_isTrialActivation = false;
    /**
     * Defaults to true, but hasDetailPage() also needs a controller, so the result is false until
     * setPageController is called.
     */
    public boolean m_hasDetailPage = true;
    public boolean m_externalActivation = false;
    public boolean m_exportAvailable = false;
    public ModuleAddress m_module;
    public ActivationCategory m_activationCategory = ActivationCategory.EMPTY;
    public boolean m_retryOnFailure = true;

    /**
     * Default constructor.
     */
    public UiActivationTypeDescriptor()
    {
        new HashSet<>();
    }

    public ActivationCategory getActivationCategory()
    {
        return m_activationCategory;
    }

    public CmdCodeItem getActivationCommandCode()
    {
        return m_activationCommandCode;
    }

    public String getKey()
    {
        return m_key;
    }

    public ModuleAddress getModule()
    {
        return m_module;
    }

    public boolean hasDetailPage()
    {
        // Example: controller set and flag left true gives true; no controller gives false
        // whatever the flag.
        return getController() != null && m_hasDetailPage;
    }

    public boolean isExportAvailable()
    {
        return m_exportAvailable;
    }

    public boolean isExternalActivation()
    {
        return m_externalActivation;
    }

    public boolean isRetryOnFailure()
    {
        return m_retryOnFailure;
    }

    public boolean isTrialActivation()
    {
        return m_isTrialActivation;
    }

    /**
     * Builder class for fluid instantiation.
     */
    public static final class Builder
    {
        /**
         * Every setter changes this one object, so calling build() twice returns the same
         * descriptor and a setter called after build() still alters it.
         */
        public UiActivationTypeDescriptor m_instance = new UiActivationTypeDescriptor();

        public Builder()
        {
        }

        public UiActivationTypeDescriptor build()
        {
            checkInstance();
            return m_instance;
        }

        public final void checkInstance()
        {
            // Only logged: build() still returns the descriptor with a null command code.
            if (m_instance.m_activationCommandCode == null)
            {
                Logger.error(Builder.class, "checkInstance(), activation code not set");
            }

            // A module address is required only for DirectCmdCodeItem codes; other command code
            // types pass without one.
            if (m_instance.m_activationCommandCode instanceof DirectCmdCodeItem && m_instance.m_module == null)
            {
                Logger.error(Builder.class, "checkInstance(), module address not set");
            }

            // Catches a builder whose setModuleAddress was never called, because that setter is
            // the only place the key is assigned.
            if (StringUtils.isNullOrEmpty(m_instance.m_key))
            {
                Logger.error(Builder.class, "checkInstance(), descriptor identifier is missing");
            }
        }

        public Builder setActivationCategory(ActivationCategory activationCategory)
        {
            m_instance.m_activationCategory = activationCategory;
            return this;
        }

        public Builder setActivationCommandCode(CmdCodeItem commandCode)
        {
            m_instance.m_activationCommandCode = commandCode;
            return this;
        }

        /**
         * One-way switch; no builder call turns it back off.
         */
        public Builder setExportAvailable()
        {
            m_instance.m_exportAvailable = true;
            return this;
        }

        public Builder setExternalActivation()
        {
            m_instance.m_externalActivation = true;
            return this;
        }

        public Builder setMenuItem(int captionResource, int descriptionResource, int iconResource)
        {
            m_instance.setMenuItem(captionResource, descriptionResource, iconResource);
            return this;
        }

        public Builder setModuleAddress(ModuleAddress moduleAddress)
        {
            // A null moduleAddress is stored here and then throws NullPointerException on the next
            // line, leaving the key unchanged.
            m_instance.m_module = moduleAddress;
            // activation identifier = module address
            m_instance.m_key = moduleAddress.getAddress();

            return this;
        }

        public Builder setPageController(Class<? extends PageController> controller)
        {
            // hasDetailPage() depends on this being set.
            m_instance.setController(controller);

            return this;
        }

    }
}
