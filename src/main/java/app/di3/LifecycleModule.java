/*
 * Supplies the process-wide AndroidX lifecycle owner, whose state follows the whole app between
 * foreground and background.
 */
package app.di3;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleModule {
  
  public final LifecycleOwner provideProcessLifecycleOwner(
  
  )
  {
    // Each call returns what ProcessLifecycleOwner.Companion.get() yields.
    return ProcessLifecycleOwner.Companion
      .get();
  }
  
}
