/*
 * Deprecated holder with no data, made by a nested builder that creates its instance in the
 * constructor; build() returns that same instance on every call.
 */
package com.quanorix.activationgui.common;

@Deprecated
public class OldUiActivationPageDescriptor
{
    public static class Builder
    {
        public OldUiActivationPageDescriptor m_instance;

        public Builder()
        {
            m_instance = new OldUiActivationPageDescriptor();
        }

        /**
         * Getter method.
         * @return the new instance
         */
        public OldUiActivationPageDescriptor build()
        {
            return m_instance;
        }

    }
}
