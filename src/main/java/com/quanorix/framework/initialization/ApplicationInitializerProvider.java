/*
 * Picks a string resource holding an initializer class name by launch mode, reads the name through
 * the given Context and instantiates that class reflectively as an IApplicationInitializer.
 */
package com.quanorix.framework.initialization;

import android.content.Context;

import com.quanorix.framework.R;

public class ApplicationInitializerProvider {

  public ApplicationLaunchMode m_startMode = ApplicationLaunchMode.DEFAULT;

  public ApplicationInitializerProvider() {
  }

  public ApplicationInitializerProvider(ApplicationLaunchMode startMode) {
    m_startMode = startMode;
  }

  public IApplicationInitializer getApplicationInitializer(Context context) {

    IApplicationInitializer applicationInitializer;

    Class<?> initializerClass;

    try {
      // The named class needs a public no-argument constructor; any lookup, instantiation or cast
      // failure is rethrown as a RuntimeException.
      initializerClass = Class.forName(getInitializerClassName(context));

      applicationInitializer = (IApplicationInitializer) initializerClass.newInstance();
    }
    catch (Exception e1) {
      throw new RuntimeException("Unable to initialize application", e1);
    }

    return applicationInitializer;
  }

  public String getInitializerClassName(Context context) {

    return context.getString(getInitializerClassResource());
  }

  public final int getInitializerClassResource() {
    switch (m_startMode) {
      case DIRECT_BOOT:
        return R.string.application_direct_boot_initializer;
      case RECOVERY:
        return R.string.application_recovery_initializer;
      case DEFAULT:
      // WORK_MANAGER_SERVICE has no case of its own and reaches here, so it gets the main
      // initializer.
      default:
        return R.string.application_main_initializer;
    }
  }

}
