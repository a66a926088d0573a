package app.di3;

import java.util.Set;

import jq0.y0_2;

/**
 * The raw Set is given its element type by SettingsClassesFactory.
 */
public final class SettingsClassesModule {
  
  public final Set provideSettingsClasses(
  
  )
  {
    return y0_2.e();
  }
  
}
