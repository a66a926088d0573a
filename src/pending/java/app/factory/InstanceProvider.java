/*
 * Returns a new DefaultInstance, typed as Instance, on every call to create.
 */
package app.factory;

import instance.Instance;

public final class InstanceProvider
{
    public final Instance create()
    {
        return new DefaultInstance();
    }
}
