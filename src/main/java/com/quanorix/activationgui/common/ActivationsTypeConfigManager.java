package com.quanorix.activationgui.common;

import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.commongui.gui.common.controllers.PageController;

import java.util.LinkedList;
import java.util.List;

public class ActivationsTypeConfigManager extends DestroyableComponent implements IServiceModule
{
    /**
     * Keeps insertion order and does not reject duplicate keys, so lookups return the first added
     * match.
     */
    public LinkedList<UiActivationTypeDescriptor> m_activationUIDescriptors = new LinkedList<UiActivationTypeDescriptor>();
    public UiActivationTypeDescriptor m_resyncActivation;
    public Class<? extends PageController> m_licensePageClass;

    /**
     * Constructs ActivationsTypeConfigManager.
     */
    public ActivationsTypeConfigManager()
    {
        new OldUiActivationPageDescriptor.Builder().build();
    }

    /**
     * Method that adds the {@code UiActivationTypeDescriptor} of new added module.
     * @param activationDescriptor ui activation descriptor
     */
    public void addActivationDescriptor(UiActivationTypeDescriptor activationDescriptor)
    {
        m_activationUIDescriptors.add(activationDescriptor);
    }

    /**
     * Getter.
     * @return list of all installed activations
     */
    public List<UiActivationTypeDescriptor> getActivationUIDescriptors()
    {
        // Returns the live list rather than a copy, so caller changes affect later lookups.
        return m_activationUIDescriptors;
    }

    /**
     * Find activation descriptor.
     * @param key module address or resync
     * @return found activation or null
     */
    public UiActivationTypeDescriptor findActivationDescriptor(String key)
    {
        for (UiActivationTypeDescriptor descriptor : m_activationUIDescriptors)
        {
            // equals is called on the argument. A null key throws once the list is non-empty,
            // while an empty list returns null.
            if (key.equals(descriptor.getKey()))
            {
                return descriptor;
            }
        }

        return null;
    }

    /**
     * Getter.
     * @return license page class
     */
    public Class<? extends PageController> getLicensePageClass()
    {
        // Null unless the public field is assigned from outside, since no method here sets it.
        return m_licensePageClass;
    }

    /**
     * Getter.
     * @return re-synchronization activation descriptor
     */
    public UiActivationTypeDescriptor getResyncActivationDescriptor()
    {
        // Null unless the public field is assigned from outside, since no method here sets it.
        return m_resyncActivation;
    }
}
