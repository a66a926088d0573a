package com.quanorix.commoncore.androidapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;

import java.lang.reflect.Method;

public class Cache extends DestroyableComponent implements IAndroidApi {
	public Cache() {
	}

	// PUBLIC METHODS
	public void clearAppsCache() {
	    // The method is found by name through reflection, so only the first declared method with
	    // that name is called. Its arguments must match (long, null).
	    final String NAME_OF_INVOCATION_FUNCTION = "freeStorageAndNotify";
	    try
        {
            Context context = ApplicationComponents.getApplicationContext();
            PackageManager packageManager = context.getPackageManager();
            Method[] methods = packageManager.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals(NAME_OF_INVOCATION_FUNCTION))
                {
                    // Long.MAX_VALUE asks for as much storage to be freed as possible.
                    method.invoke(packageManager, Long.MAX_VALUE, null);
                    break;
                }
            }
        }
        catch (Exception ex)
        {
            // A missing method or an invocation failure is only logged, never thrown to the
            // caller.
            Logger.error(Cache.class, "clearAppsCache() - invocation of " + NAME_OF_INVOCATION_FUNCTION + " was not successful.");
        }
	}
}
